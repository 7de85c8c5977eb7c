/*
 * Middle step of the residence-mismatch flow: once the user info loads, it requests the user's
 * vehicles and passes on the locale from the residence response for DeleteAccountCallback. The
 * user info itself is not read.
 */
package com.talrevia.mymazda.activities.auth;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfoResponse;

class UserInfoCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserInfoResponse> {
    final SDMLoginActivity loginActivity;
    final String newLocale;

    UserInfoCallback(final SDMLoginActivity loginActivity,
                     final String newLocale) {
        loginActivity.super();
        this.loginActivity = loginActivity;
        this.newLocale = newLocale;
    }

    @Override
    public void onSuccess(SDMUserInfoResponse userInfoResponse) {
        loginActivity.fetchVehiclesForUser(newLocale);
    }
}
