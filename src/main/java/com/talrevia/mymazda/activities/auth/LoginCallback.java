/*
 * Handles the result of a username and password sign-in. On completion it records a new login
 * response holding the typed user id and the usher session token. It then stores the keep-login
 * choice, loads the user's uploaded data and moves on to checkPasswordChangeRequired, the first of
 * the follow-up checks. Errors send an analytics event before the base class handles them.
 */
package com.talrevia.mymazda.activities.auth;

import app.util.ConductorUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMLoginResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMUserDataUtil;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.ralrerix.ushersdk.UsherException;

class LoginCallback extends SDMBaseActivity.CompleteUsherCallback {
    final SDMLoginActivity loginActivity;

    LoginCallback(final SDMLoginActivity loginActivity) {
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onError(UsherException error) {
        ConductorUtils.sendEventOnly("error-password-login");
        super.onError(error);
    }

    @Override
    public void onComplete() {
        loginActivity.refreshUsherSession();
        SDMUsherViewModel usherViewModel = new SDMUsherViewModel(loginActivity);
        String accessToken = usherViewModel.getSessionToken();
        SDMLoginResponse loginResponse = new SDMLoginResponse();
        loginResponse.setUserId(loginActivity.userId);
        loginResponse.setAccessToken(accessToken);
        SDMAppDataUtil.getInstance().setUserData(loginResponse);
        // The tick box is read at completion, not at the moment the sign-in was requested.
        SDMAppDataUtil.getInstance().setKeepLogin(loginActivity.keepLoginCheck.isSelected());
        ConductorUtils.setLanguageCode("1");
        loginActivity.userDataModel = SDMUserDataUtil.getInstance().getUserUploadedData(true,
                loginActivity.userId);
        loginActivity.checkPasswordChangeRequired();
    }
}
