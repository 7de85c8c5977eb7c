/*
 * Receives the EV half of the two status requests that requestVehicleStatus makes for EV vehicles.
 * It shares one SDMVehicleStatusRequestStatusModel with VehicleStatusCallback, where 1 marks
 * success and 2 marks an error for each request. The status page opens from here only after the EV
 * request succeeded and the plain request has already ended either way.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;

import app.address.InboxHelper;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMEVStatusResponse;
import com.talrevia.mymazda.models.ev.SDMVehicleStatusRequestStatusModel;

class EvStatusCallback extends SDMBaseActivity.RemoteResponseCallback<SDMEVStatusResponse> {
    final SDMPushAlertActivity activity;
    final SDMVehicleStatusRequestStatusModel statusModel;

    EvStatusCallback(SDMPushAlertActivity activity, SDMVehicleStatusRequestStatusModel statusModel) {
        activity.super();
        this.activity = activity;
        this.statusModel = statusModel;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        // Recording 2 before the base error handling means that a later VehicleStatusCallback sees
        // an EV result other than 1 and does not open the status page.
        statusModel.setEvVehicleStatusRequestResult(2);
        super.onApiError(error);
    }

    @Override
    public void onSuccess(SDMEVStatusResponse data) {
        SDMAppDataUtil.getInstance().setEvStatusInfo(data);
        statusModel.setEvVehicleStatusRequestResult(1);
        // open the status page once the vehicle status request has finished too
        if (statusModel.getVehicleStatusRequestResult() == 1 || statusModel.getVehicleStatusRequestResult() == 2) {
            activity.hideProgress();
            Intent intent = new Intent();
            // The page index is derived from the push's "a" and "r" values, so the activity's
            // remoteMessage must still be set when this runs.
            intent.putExtra("viewPagerIndex", InboxHelper.getPushCategory(activity.remoteMessage.getData().get("a"), activity.remoteMessage.getData().get("r")));
            intent.setClass(activity, SDMVehicleStatusActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
