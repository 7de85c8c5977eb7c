/*
 * Receives the result of checking the typed password against the usher password policy. On success
 * it goes to the phone check when the stored email status is already 1 or isMarketMmeMjoMa is
 * false; otherwise it asks the server for the email status as login type 0. On failure it first
 * turns keep-login off. It then either asks the user to change the password, or clears the fields
 * and lets the base class report the error.
 */
package com.talrevia.mymazda.activities.auth;

import app.address.FeatureFlags;
import app.util.AnalyticsTracker;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.ralrerix.ushersdk.UsherException;

class PasswordPolicyCallback extends SDMBaseActivity.SingleUsherCallback<Boolean> {
    final SDMLoginActivity loginActivity;

    PasswordPolicyCallback(final SDMLoginActivity loginActivity) {
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(Boolean r) {
        if (loginActivity.userDataModel != null && loginActivity.userDataModel.getEmailStatus() == 1 ||
                !FeatureFlags.isMarketMmeMjoMa()) {
            loginActivity.checkPhoneVerification();
        } else {
            loginActivity.fetchAccessToken(0);
        }
    }

    @Override
    public void onError(UsherException error) {
        loginActivity.hideProgress();
        SDMAppDataUtil.getInstance().setKeepLogin(false);
        // password policy error codes
        if (error.getCode() == 10017 ||
                error.getCode() == 10018 ||
                error.getCode() == 10019 ||
                error.getCode() == 10020 ||
                error.getCode() == 10021 ||
                error.getCode() == 10022 ||
                error.getCode() == 10023 ||
                error.getCode() == 10024 ||
                error.getCode() == 10025) {

            //show message and go to change password
            AnalyticsTracker.trackVehicleScreen("login", "login",
                    null, "", "require_password_change_popup", false);

            // Any of the nine listed codes leads here; the dialog's first button goes to the
            // change-password screen through PasswordChangeListener.
            loginActivity.showDialog(R.string.app_login_dg_til_password_policy, R.string.app_login_dg_ctn_password_policy,
                    R.string.app_login_dg_btn_change_password, R.string.app_menu_btn_logout, new PasswordChangeListener(this));
        } else {
            loginActivity.clearLoginFields(false);
            super.onError(error);
        }
    }
}
