/*
 * After the guest-mode vehicle list is fetched, shows the picker for the current market: the model
 * picker for MJO and the trim picker otherwise, both of which pass the chosen model to the menu's
 * loadGuestVehicle.
 */
package com.talrevia.mymazda.activities.home;

import app.address.FeatureFlags;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListResponse;

class GuestModeListCallback extends SDMBaseActivity.RemoteResponseCallback<SDMMJOGuestModeListResponse> {

    final SDMMenuActivity activity;

    GuestModeListCallback(SDMMenuActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMMJOGuestModeListResponse result) {
        super.onSuccess(result);
        if (FeatureFlags.isMarketMJO()) {
            activity.showFjGuestModeVehicles();
        } else {
            activity.showGuestModeVehicles();
        }
    }
}
