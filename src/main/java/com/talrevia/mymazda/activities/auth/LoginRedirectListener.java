/*
 * Dialog listener whose first action opens SDMLoginActivity in a fresh task and closes the
 * forgot-password screen, leaving stored data untouched. The second action does nothing.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import app.ui.PairActionCallback;

class LoginRedirectListener implements PairActionCallback {
    final ResetPasswordCallback callback;

    LoginRedirectListener( ResetPasswordCallback resetPasswordCallback ){
        this.callback = resetPasswordCallback;
    }

    @Override
    public void onFirstAction() {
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
