/*
 * Receives the result of the reset request that SDMForgotPasswordActivity starts and shows a
 * dialog on that activity. On error it hides progress, shows the exception message and offers a
 * button to the login screen. On success it shows a confirmation whose login button also clears
 * stored data.
 */
package com.talrevia.mymazda.activities.auth;

import app.util.AnalyticsTracker;
import app.util.ConductorUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.ralrerix.ushersdk.UsherException;

class ResetPasswordCallback extends SDMBaseActivity.CompleteUsherCallback {
    final SDMForgotPasswordActivity activity;

    ResetPasswordCallback( SDMForgotPasswordActivity sdmForgotPasswordActivity ){
        // CompleteUsherCallback is an inner class of SDMBaseActivity, so its constructor needs an
        // enclosing instance, which is given here as the activity.
        sdmForgotPasswordActivity.super();
        this.activity = sdmForgotPasswordActivity;
    }

    @Override
    public void onError(UsherException exception) {
        activity.hideProgress();
        activity.showDialog( R.string.app_dg_til_error, exception.getMessage(),
            R.string.app_ok, 0, new LoginRedirectListener(this));
    }

    @Override
    public void onComplete() {
        super.onComplete();
        AnalyticsTracker.trackVehicleScreen("Forgot Password", "login", null,
            null, "reset_password_successful_popup", false);
        ConductorUtils.sendEventOnly("forgot-password");
        activity.showDialog( R.string.app_forgot_password_til_forgot_password, R.string.app_forgot_password_dg_ctn_success_reset_password,
            R.string.app_login_btn_login, 0, new ClearDataAndLoginListener(this));
    }
}
