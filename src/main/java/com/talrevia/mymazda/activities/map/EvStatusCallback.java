/*
 * Handles the EV status half of the paired requests from openVehicleStatus and records its outcome
 * in the shared request-status model, with 1 for success and 2 for error. On success it stores the
 * response in SDMAppDataUtil. It opens the vehicle status screen only when the other request has
 * already recorded a result.
 */
package com.talrevia.mymazda.activities.map;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.home.SDMVehicleStatusActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMEVStatusResponse;
import com.talrevia.mymazda.models.ev.SDMVehicleStatusRequestStatusModel;

class EvStatusCallback extends SDMBaseActivity.RemoteResponseCallback<SDMEVStatusResponse> {
    final SDMCPChargeStatusActivity activity;
    final SDMVehicleStatusRequestStatusModel model;

    EvStatusCallback(final SDMCPChargeStatusActivity activity,
                     final SDMVehicleStatusRequestStatusModel model) {
        activity.super();
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onApiError(SDMCommonError commonError) {
        // The error is recorded before the base handler runs, so VehicleStatusCallback can see it.
        model.setEvVehicleStatusRequestResult(2);
        super.onApiError(commonError);
    }

    @Override
    public void onSuccess(SDMEVStatusResponse result) {
        SDMAppDataUtil.getInstance().setEvStatusInfo(result);
        model.setEvVehicleStatusRequestResult(1);
        // If the vehicle status request has not yet recorded 1 or 2, nothing opens here, and
        // VehicleStatusCallback opens the screen when it finishes.
        if (model.getVehicleStatusRequestResult() == 1 || model.getVehicleStatusRequestResult() == 2) {
            activity.hideProgress();
            Intent intent = new Intent();
            intent.setClass(activity, SDMVehicleStatusActivity.class);
            activity.startActivity(intent);
        }
    }
}
