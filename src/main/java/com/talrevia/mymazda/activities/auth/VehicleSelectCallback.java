package com.talrevia.mymazda.activities.auth;

import app.ui.PairActionCallback;

/**
 * The first action adds a vehicle with the "manual" method. The second does nothing.
 */
class VehicleSelectCallback implements PairActionCallback {
    final SDMSelectVehicleActivity activity;

    VehicleSelectCallback(SDMSelectVehicleActivity sdmSelectVehicleActivity) {
        activity = sdmSelectVehicleActivity;
    }

    @Override
    public void onFirstAction() {
        activity.addVehicle("manual");
    }

    @Override
    public void onSecondAction() {

    }

}
