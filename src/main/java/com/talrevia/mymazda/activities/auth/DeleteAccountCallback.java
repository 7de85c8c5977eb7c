/*
 * Last step of the residence-mismatch flow (ResidenceDialogListener, fetchUserInfo,
 * UserInfoCallback, fetchVehiclesForUser). Once the user's vehicles are fetched, the inbox is
 * reset for the locale the residence response reported, and account deletion starts in
 * cross-border mode. The vehicle list itself is not read.
 */
package com.talrevia.mymazda.activities.auth;

import app.address.InboxBootstrap;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.constants.DeleteAccountEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehiclesResponse;

class DeleteAccountCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserVehiclesResponse> {
    final SDMLoginActivity loginActivity;
    final String newLocale;

    DeleteAccountCallback(final SDMLoginActivity loginActivity,
                          final String newLocale) {
        loginActivity.super();
        this.loginActivity = loginActivity;
        this.newLocale = newLocale;
    }

    @Override
    public void onSuccess(SDMUserVehiclesResponse vehiclesResponse) {
        loginActivity.hideProgress();
        InboxBootstrap.resetInboxFor(newLocale);
        loginActivity.startDeleteAccount(DeleteAccountEnum.CROSS_BORDER_LOGIN);
    }
}
