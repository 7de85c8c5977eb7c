/*
 * First step of the manuals deep link when the selected vehicle lacks model date or carline: the
 * VIN lookup result fills both fields on the shared vehicle object and stores it back in app data.
 */
package com.talrevia.mymazda.activities.inbox;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.mme.SDMMMEVinInformationResponse;

class VinInfoCallback extends SDMBaseActivity.RemoteResponseCallback<SDMMMEVinInformationResponse> {
    final SDMInboxConductorDetailActivity activity;

    VinInfoCallback(SDMInboxConductorDetailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMMMEVinInformationResponse response) {
        if (this.activity.selectedVehicle != null) {
            this.activity.selectedVehicle.setModelDate(response.getModelDate());
            this.activity.selectedVehicle.setCarline(response.getCarline());
            SDMAppDataUtil.getInstance().setSelectedVehicle(this.activity.selectedVehicle);
        }
        // The manuals request follows on every success, whether or not a vehicle was selected.
        this.activity.fetchManuals();
    }
}
