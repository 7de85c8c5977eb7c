/*
 * Acts on the email status the server returns for the user from fetchAccessToken. If the status is
 * not 1 and email verification is required, the login stops and a dialog offers to send a code by
 * email. Otherwise password logins (type 0) go on to the phone check and other types go on to the
 * residence check. The loginType also decides what is reset when the login stops: type 0 turns
 * keep-login off and type 2 clears the password.
 */
package com.talrevia.mymazda.activities.auth;

import app.address.FeatureFlags;
import app.util.ConductorUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class KeepLoginCallback extends SDMBaseActivity.RemoteResponseCallback<Integer> {
    final SDMLoginActivity loginActivity;
    final int loginType;

    KeepLoginCallback(final SDMLoginActivity loginActivity,
                      final int loginType) {
        loginActivity.super();
        this.loginActivity = loginActivity;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(Integer inputData) {
        // A null status takes the same branch as any value other than 1. When verification is not
        // required, this branch ends in the same steps as status 1.
        if (inputData == null || inputData != 1) {  //not verified email status
            if (FeatureFlags.isEmailVerificationRequired()) {
                loginActivity.hideProgress();
                if(loginType == 0){
                    SDMAppDataUtil.getInstance().setKeepLogin(false);
                } else if(loginType == 2) {
                    loginActivity.passwordInput.setText("");
                }
                // A null callback is passed, so no later step here waits on this country update.
                loginActivity.runAfterSetup(null);
                loginActivity.showDialog(R.string.app_verification_register_dg_til_email_verification,
                        R.string.app_login_dg_ctn_email_verification,
                        R.string.app_ok,
                        R.string.app_cancel,
                        new CallbackListener(this));
            } else if (loginType == 0) {
                loginActivity.checkPhoneVerification();
            } else {
                ConductorUtils.setLanguageCode("1");
                loginActivity.checkResidence(loginType);
            }
        } else {
            if(loginType == 0){
                loginActivity.checkPhoneVerification();
            } else{
                ConductorUtils.setLanguageCode("1");
                loginActivity.checkResidence(loginType);
            }
        }
    }

    @Override
    public void onApiError(SDMCommonError error) {
        super.onApiError(error);
        if(loginType == 0){
            SDMAppDataUtil.getInstance().setKeepLogin(false);
        } else if(loginType == 2) {
            loginActivity.passwordInput.setText("");
        }
    }
}
