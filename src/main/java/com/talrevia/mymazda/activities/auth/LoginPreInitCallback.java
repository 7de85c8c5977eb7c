/*
 * Handles the pre-init request that preInitialize makes after a country switch. On success it
 * initialises Conductor, marks pre-init done and replaces this login screen with a new instance,
 * which builds its views again. On failure it hides the progress indicator. Unless
 * handleCommonError has already shown a network, time-out or app-update message, it then shows the
 * server's error text with an OK button that closes the screen.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;
import android.text.TextUtils;

import app.util.ConductorUtils;
import app.util.DialogHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMPreInitResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

class LoginPreInitCallback extends SDMBaseActivity.RemoteResponseCallback<SDMPreInitResponse> {
    final SDMLoginActivity loginActivity;

    LoginPreInitCallback(SDMLoginActivity loginActivity) {
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(SDMPreInitResponse inputData) {
        super.onSuccess(inputData);
        ConductorUtils.init(loginActivity);
        loginActivity.setPreInitDone(true);
        Intent intent = new Intent();
        intent.setClass(loginActivity, SDMLoginActivity.class);
        loginActivity.startActivity(intent);
        loginActivity.finish();
    }

    @Override
    public void onApiError(SDMCommonError error) {
        loginActivity.hideProgress();
        if (loginActivity.handleCommonError(error)) {
            if (error != null && !TextUtils.isEmpty(error.getError())) {
                // The server's title is used when present; an empty title falls back to the
                // generic error title. An empty error text shows no dialog at all.
                String title = !TextUtils.isEmpty(error.getTitle()) ? error.getTitle() : loginActivity.getString(R.string.app_dg_til_error);
                DialogHelper.showTwoButtonDialog(loginActivity, title, error.getError(), loginActivity.getString(R.string.app_ok),
                        "", new ErrorDialogListener(this));
            }
        }
    }
}
