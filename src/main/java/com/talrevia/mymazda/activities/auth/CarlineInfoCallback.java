/*
 * Answers the carline-information request from the guest-mode button by opening the guest-mode
 * screen.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.guestmode.SDMCarlineInformationResponse;

class CarlineInfoCallback extends SDMBaseActivity.ApiCallback<SDMCarlineInformationResponse> {
    final SDMSelectVehicleActivity activity;

    CarlineInfoCallback(SDMSelectVehicleActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMCarlineInformationResponse response) {
        super.onSuccess(response);
        // The response body is not read; finish is not called, so the select screen stays on the
        // back stack.
        Intent intent = new Intent(activity, SDMMMEGuestModeActivity.class);
        activity.startActivity(intent);
    }
}
