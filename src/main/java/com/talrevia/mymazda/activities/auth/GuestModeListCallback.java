/*
 * After the guest-mode list request succeeds, shows a picker and loads the details of the picked
 * item through loadGuestModeVehicle.
 */
package com.talrevia.mymazda.activities.auth;

import app.address.FeatureFlags;
import app.util.PickerDialogs;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListResponse;

class GuestModeListCallback extends SDMBaseActivity.RemoteResponseCallback<SDMMJOGuestModeListResponse> {
    final SDMLoginActivity loginActivity;

    GuestModeListCallback(SDMLoginActivity loginActivity) {
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(SDMMJOGuestModeListResponse guestModeList) {
        super.onSuccess(guestModeList);
        // MJO uses the vehicle model picker. Every other market gets the trim picker, with the
        // lambda cast to the listener type that picker takes.
        if (FeatureFlags.isMarketMJO()) {
            PickerDialogs.showVehicleModelPicker(loginActivity, responseObj -> loginActivity.loadGuestModeVehicle(responseObj));
        } else {
            PickerDialogs.showVehicleTrimPicker(loginActivity, (app.ui.GuestModeListCallback) responseObj -> loginActivity.loadGuestModeVehicle(responseObj));
        }
    }
}
