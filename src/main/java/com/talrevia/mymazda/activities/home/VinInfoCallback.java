/*
 * Handles the VIN-information fetch started by SDMGeofenceActivity.loadVehicleInfo. It fills in
 * the model date and carline on the selected vehicle, then starts the manuals fetch.
 */
package com.talrevia.mymazda.activities.home;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.mme.SDMMMEVinInformationResponse;

class VinInfoCallback extends SDMBaseActivity.RemoteResponseCallback<SDMMMEVinInformationResponse> {
    private final SDMGeofenceActivity activity;

    VinInfoCallback(SDMGeofenceActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMMMEVinInformationResponse response) {

        // The fields are copied onto the activity's vehicle and stored back in the shared
        // singleton, so later screens see the completed vehicle. The manuals fetch follows whether
        // or not a vehicle is selected.
        if (activity.selectedVehicle != null) {
            activity.selectedVehicle.setModelDate(response.getModelDate());
            activity.selectedVehicle.setCarline(response.getCarline());
            SDMAppDataUtil.getInstance().setSelectedVehicle(activity.selectedVehicle);
        }

        activity.loadManuals();
    }
}
