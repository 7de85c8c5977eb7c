/*
 * Finishes a saved-session sign-in once the usher SDK returns a new token. The token is written
 * into the stored login response. The flow then either goes straight to the residence check or
 * first asks the server for the email status through fetchAccessToken and KeepLoginCallback. The
 * loginType given by signInWithSavedSession (1 biometrics, 2 keep login) is carried into those
 * later steps and decides which analytics event the error path sends. On failure the password
 * field is cleared and refocused so the user can type a password instead.
 */
package com.talrevia.mymazda.activities.auth;

import app.address.FeatureFlags;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMLoginResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMUserDataUtil;
import com.ralrerix.ushersdk.UsherException;

class AccessTokenCallback extends SDMBaseActivity.SingleUsherCallback<String> {
    final SDMLoginActivity loginActivity;
    final int loginType;

    AccessTokenCallback(final SDMLoginActivity loginActivity, int loginType) {
        loginActivity.super();
        this.loginActivity = loginActivity;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(String newToken) {
        LogUtil.debug("SDMLoginActivity", "new access token received");
        loginActivity.refreshUsherSession();
        SDMLoginResponse loginResponse = SDMAppDataUtil.getInstance().getUserData();
        loginResponse.setAccessToken(newToken);
        SDMAppDataUtil.getInstance().setUserData(loginResponse);

        // MME markets, and markets where email verification is not required, skip the email status
        // check entirely.
        if (FeatureFlags.isMarketMME() || !FeatureFlags.isEmailVerificationRequired()) {
            ConductorUtils.setLanguageCode("1");
            loginActivity.checkResidence(loginType);
        } else {
            loginActivity.userId = loginActivity.userIdInput.getText() == null ? "" : loginActivity.userIdInput.getText().toString();
            loginActivity.userDataModel = SDMUserDataUtil.getInstance().getUserUploadedData(true,
                    loginActivity.userId);
            // A missing uploaded-data record is treated like a status other than 1, so both cases
            // go through the server check.
            if (loginActivity.userDataModel == null || loginActivity.userDataModel.getEmailStatus() != 1) {
                // call email status api
                loginActivity.fetchAccessToken(loginType);
            } else {
                ConductorUtils.setLanguageCode("1");
                loginActivity.checkResidence(loginType);
            }
        }
    }

    @Override
    public void onError(UsherException error) {
        loginActivity.hideProgress();
        loginActivity.clearLoginFields(false);

        loginActivity.passwordInput.requestFocus();
        loginActivity.passwordInput.postDelayed(() -> AppUtils.showKeyboard(loginActivity), 100);

        // Only types 2 and 1 send an analytics event; any other value sends nothing.
        if (loginType == 2) {
            ConductorUtils.sendEventOnly("error-keep-me-login");
        } else if (loginType == 1) {
            ConductorUtils.sendEventOnly("error-biometrics-login");
        }
    }
}
