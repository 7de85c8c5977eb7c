/*
 * Handles the vehicle status request sent by openVehicleStatus, and on success stores the response
 * in SDMAppDataUtil. For a non-EV vehicle the base handlers run, and success opens the vehicle
 * status screen. For an EV vehicle it records 1 or 2 in the shared model and opens the screen only
 * if the EV request has already succeeded; otherwise EvStatusCallback opens it later.
 */
package com.talrevia.mymazda.activities.map;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.home.SDMVehicleStatusActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleStatusResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMVehicleStatusRequestStatusModel;

class VehicleStatusCallback extends SDMBaseActivity.RemoteResponseCallback<SDMVehicleStatusResponse> {
    final SDMCPChargeStatusActivity activity;
    final boolean isEvVehicle;
    final SDMVehicleStatusRequestStatusModel model;

    VehicleStatusCallback(final SDMCPChargeStatusActivity activity,
                          final boolean isEvVehicle,
                          final SDMVehicleStatusRequestStatusModel model) {
        activity.super();
        this.activity = activity;
        this.isEvVehicle = isEvVehicle;
        this.model = model;
    }

    @Override
    public void onApiError(SDMCommonError commonError) {
        // For an EV vehicle the error is only recorded and the base error handler is not called,
        // so the screen can still open with the EV data.
        if (isEvVehicle) {
            model.setVehicleStatusRequestResult(2);
            if (model.getEvVehicleStatusRequestResult() == 1) {
                activity.hideProgress();
                Intent intent = new Intent();
                intent.setClass(activity, SDMVehicleStatusActivity.class);
                activity.startActivity(intent);
            }
        } else {
            super.onApiError(commonError);
        }
    }

    @Override
    public void onSuccess(SDMVehicleStatusResponse result) {
        SDMAppDataUtil.getInstance().setVehicleStatusInfo(result);
        if (isEvVehicle) {
            model.setVehicleStatusRequestResult(1);
            // Waits for the EV request; if that request succeeds later, EvStatusCallback opens the
            // screen.
            if (model.getEvVehicleStatusRequestResult() != 1) {
                return;
            }
            activity.hideProgress();
        } else {
            super.onSuccess(result);
        }
        Intent intent = new Intent();
        intent.setClass(activity, SDMVehicleStatusActivity.class);
        activity.startActivity(intent);
    }
}
