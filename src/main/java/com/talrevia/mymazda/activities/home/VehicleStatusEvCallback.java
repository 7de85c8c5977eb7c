/*
 * On success the EV status is cached in the shared app data and a "vehicle-status-update" tracking
 * event is sent before the fragments get true. An API error skips both and passes false after the
 * base error handling.
 */
package com.talrevia.mymazda.activities.home;

import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMEVStatusResponse;

/**
 * Handles the EV status fetch started by refreshEvStatus and reports success or failure to
 * the battery and climate pages.
 */
class VehicleStatusEvCallback extends SDMBaseActivity.RemoteResponseCallback<SDMEVStatusResponse>{

    final SDMVehicleStatusActivity activity;

    VehicleStatusEvCallback(SDMVehicleStatusActivity activity){
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        super.onApiError(error);

        activity.updateEvFragments(false);
    }

    @Override
    public void onSuccess(SDMEVStatusResponse response) {
        super.onSuccess(response);

        // The status is stored before updateEvFragments(true) runs, so the update follows the new
        // cached value.
        SDMAppDataUtil.getInstance().setEvStatusInfo(response);
        ConductorUtils.sendEventWithParams("vehicle-status-update", TrackingParams.buildVehicleStatusParams("vehicle-status-update"));

        activity.updateEvFragments(true);
    }
}
