/*
 * Receives the EV half of the two status requests that checkVehicleStatus sends for electric
 * vehicles. It shares one request-status model with VehicleStatusCallback, where 1 records a
 * success and 2 a failure. The status screen opens only after the EV call has succeeded and the
 * vehicle call has finished, with either result.
 */
package com.talrevia.mymazda.activities.inbox;

import android.content.Intent;

import app.address.InboxHelper;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.home.SDMVehicleStatusActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMEVStatusResponse;
import com.talrevia.mymazda.models.ev.SDMVehicleStatusRequestStatusModel;

class EvStatusCallback extends SDMBaseActivity.RemoteResponseCallback<SDMEVStatusResponse> {
    final SDMInboxDetailActivity activity;
    final SDMVehicleStatusRequestStatusModel statusModel;

    EvStatusCallback(SDMInboxDetailActivity activity, SDMVehicleStatusRequestStatusModel statusModel) {
        // A qualified superclass call: RemoteResponseCallback is an inner class of
        // SDMBaseActivity, so this makes the activity its enclosing instance.
        activity.super();
        this.activity = activity;
        this.statusModel = statusModel;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        // This is recorded first, so a later vehicle-status reply sees 2 and does not open the
        // screen.
        statusModel.setEvVehicleStatusRequestResult(2);
        super.onApiError(error);
    }

    @Override
    public void onSuccess(SDMEVStatusResponse response) {
        SDMAppDataUtil.getInstance().setEvStatusInfo(response);
        statusModel.setEvVehicleStatusRequestResult(1);
        // If the vehicle call is still pending, this does nothing, and VehicleStatusCallback opens
        // the screen when it completes.
        if (statusModel.getVehicleStatusRequestResult() == 1
                || statusModel.getVehicleStatusRequestResult() == 2) {
            activity.hideProgress();
            var intent = new Intent();
            intent.putExtra("viewPagerIndex", InboxHelper.getPushCategory(activity.inboxInfo.getActionType(), activity.inboxInfo.getResultId()));
            intent.setClass(activity, SDMVehicleStatusActivity.class);
            activity.startActivity(intent);
        }
    }
}
