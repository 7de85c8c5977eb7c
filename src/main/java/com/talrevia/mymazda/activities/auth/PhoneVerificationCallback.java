/*
 * Checks whether the usher user's mobile number is verified, after the password and email steps. A
 * verified mobile moves on to the residence check as login type 0. An unverified one stops the
 * login, turns keep-login off and shows a dialog whose OK opens phone verification through
 * PhoneVerifyListener. Errors go only to the base class.
 */
package com.talrevia.mymazda.activities.auth;

import app.util.AnalyticsTracker;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.ralrerix.ushersdk.UserEntity;
import com.ralrerix.ushersdk.UsherException;

class PhoneVerificationCallback extends SDMBaseActivity.SingleUsherCallback<UserEntity> {
    final SDMLoginActivity loginActivity;

    PhoneVerificationCallback(final SDMLoginActivity loginActivity) {
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(UserEntity r) {
        if (r == null || !r.isMobileVerified()) {
            // A null user gets neither the dialog nor the next step here.
            if (r != null) {
                loginActivity.hideProgress();
                AnalyticsTracker.trackVehicleScreen("login", "login", null, "", "phone_verification_popup", false);
                SDMAppDataUtil.getInstance().setKeepLogin(false);
                loginActivity.runAfterSetup(null);
                loginActivity.showDialog(R.string.app_login_dg_til_phone_verification,
                        R.string.app_login_dg_ctn_phone_verification,
                        R.string.app_ok,
                        R.string.app_cancel, new PhoneVerifyListener(this, r));
            }
        } else {
            loginActivity.hideProgress();
            loginActivity.checkResidence(0);
        }
    }

    @Override
    public void onError(UsherException error) {
        super.onError(error);
    }
}
