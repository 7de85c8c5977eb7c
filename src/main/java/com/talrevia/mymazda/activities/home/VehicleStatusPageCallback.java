package com.talrevia.mymazda.activities.home;

import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleStatusResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

/**
 * Handles the status fetch started by refreshVehicleStatus. Success refreshes with both flags true; an API
 * error refreshes with both false.
 */
class VehicleStatusPageCallback extends SDMBaseActivity.RemoteResponseCallback<SDMVehicleStatusResponse>{

    final SDMVehicleStatusActivity activity;

    VehicleStatusPageCallback(SDMVehicleStatusActivity activity){
        // Same qualified superclass call as in VehicleStatusEvCallback, with the activity as the
        // enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        super.onApiError(error);

        activity.refreshFragment(false, false);
    }

    @Override
    public void onSuccess(SDMVehicleStatusResponse response) {
        super.onSuccess(response);

        // Saved before refreshFragment, so the status page can read it from shared data.
        SDMAppDataUtil.getInstance().setVehicleStatusInfo(response);
        ConductorUtils.sendEventWithParams("vehicle-status-update", TrackingParams.buildVehicleStatusParams("vehicle-status-update"));

        activity.refreshFragment(true, true);
    }
}
