/*
 * Dialog listener whose first action clears the stored logout data, opens SDMLoginActivity in a
 * fresh task with the old back stack cleared, and closes the forgot-password screen held by the
 * callback. The second action does nothing.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import app.ui.PairActionCallback;

import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class ClearDataAndLoginListener implements PairActionCallback {
    final ResetPasswordCallback callback;

    ClearDataAndLoginListener( ResetPasswordCallback resetPasswordCallback ){
        this.callback = resetPasswordCallback;
    }

    @Override
    public void onFirstAction() {
        SDMAppDataUtil.getInstance().clearDataForLogout();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass( callback.activity, SDMLoginActivity.class);
        callback.activity.startActivity(intent);
        callback.activity.finish();
    }

    @Override
    public void onSecondAction() {

    }
}
