/*
 * Handles the response to the vehicle-info update that submitVehicle sends once the vehicle is
 * marked as added. After the base success handling, it shows the add-vehicle result dialog.
 */
package com.talrevia.mymazda.activities.vehicle;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;

class AddVehicleCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
        final SDMEditVehicleActivity activity;

        AddVehicleCallback(SDMEditVehicleActivity activity) {
            activity.super();
            this.activity = activity;
        }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        activity.showAddVehicleResult();
    }
}
