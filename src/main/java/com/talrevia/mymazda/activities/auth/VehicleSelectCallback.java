package com.talrevia.mymazda.activities.auth;

import app.ui.PairActionCallback;

/**
 * The first action logs out with the "manual" message. The second does nothing.
 */
class VehicleSelectCallback implements PairActionCallback {
    final SDMSelectVehicleActivity activity;

    VehicleSelectCallback(SDMSelectVehicleActivity sdmSelectVehicleActivity) {
        activity = sdmSelectVehicleActivity;
    }

    @Override
    public void onFirstAction() {
        activity.logout("manual");
    }

    @Override
    public void onSecondAction() {

    }

}
