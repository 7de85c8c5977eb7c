/*
 * Answers the codes-with-trims request by showing a fuel-type and trim picker. The picked model
 * year, fuel type, name and trim are passed to applyNewVehicle, which builds and selects the guest
 * vehicle.
 */
package com.talrevia.mymazda.activities.auth;

import app.util.PickerDialogs;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrimsResponse;

class CodesWithTrimsCallback extends SDMBaseActivity.ApiCallback<SDMCodesWithTrimsResponse> {
    final SDMSelectVehicleActivity activity;

    CodesWithTrimsCallback(SDMSelectVehicleActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMCodesWithTrimsResponse response) {
        super.onSuccess(response);
        // The flag is set before the picker opens; the activity's saved-guest path checks it so
        // that it does not request codes again.
        SDMAppDataUtil.getInstance().setNewMNAOGuestVehicle(true);
        PickerDialogs.showFuelTypeTrimPicker(activity, response.getVehicles(), true, (modelYear, fuelType, modelName, vehicle) -> {
            activity.applyNewVehicle(modelYear, fuelType, modelName, vehicle);
        });
    }
}
