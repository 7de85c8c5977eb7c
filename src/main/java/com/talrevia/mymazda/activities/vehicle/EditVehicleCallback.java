/*
 * Handles the first add-vehicle request from submitVehicle. For MJO or MA it marks the vehicle as
 * added and calls submitVehicle again, which then sends the registration and license update. Other
 * markets show the add result at once. In every case it then pushes the nickname to the car, saves
 * the nickname and mileage data, and, outside MME, saves the dealers as new.
 */
package com.talrevia.mymazda.activities.vehicle;

import app.address.FeatureFlags;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;

class EditVehicleCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMEditVehicleActivity activity;

    EditVehicleCallback(SDMEditVehicleActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        if (FeatureFlags.isMarketMjoOrMa()) {
                //mark the vehicle as added so the next call sends the vehicle info update
                activity.vehicleItem.setAddVehicleSuccess(true);
                activity.submitVehicle();
            } else {
                super.onSuccess(response);
                activity.showAddVehicleResult();
            }
        activity.sendNicknameToCar();
        // The nickname is passed, so saveVehicleInfo also sends a nickname update when the field
        // is not empty.
        activity.saveVehicleInfo(activity.vehicleItem.getVin(), activity.vehicleNameInput.getText());
        if (!FeatureFlags.isMarketMME()) {
            // true makes the MA branch of saveDealers send both dealers whatever is stored; other
            // markets still compare with the stored dealer.
            activity.saveDealers(true);
        }
    }
}
