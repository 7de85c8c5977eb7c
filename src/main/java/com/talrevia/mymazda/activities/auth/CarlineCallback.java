/*
 * Completes the MME guest entry started by openGuestMode. Once the carline information request
 * succeeds and the base callback has handled the response, the guest-mode screen opens on top of
 * the login screen.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.guestmode.SDMCarlineInformationResponse;

class CarlineCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCarlineInformationResponse> {
    final SDMLoginActivity loginActivity;

    CarlineCallback(SDMLoginActivity loginActivity) {
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(SDMCarlineInformationResponse carlineResponse) {
        super.onSuccess(carlineResponse);
        Intent guestIntent = new Intent(loginActivity, SDMMMEGuestModeActivity.class);
        loginActivity.startActivity(guestIntent);
    }
}
