/*
 * Receives the vehicle status reply for checkVehicleStatus. For non-EV vehicles this is the only
 * request: a success stores the status, runs the base handling and opens the status screen without
 * a tab extra, and an error goes to the base handling. For EV vehicles it pairs with
 * EvStatusCallback through the shared request-status model, where 1 is success and 2 is failure.
 * In that case it opens the screen, on the tab chosen from the inbox message, only once the EV
 * call has succeeded.
 */
package com.talrevia.mymazda.activities.inbox;

import android.content.Intent;

import app.address.InboxHelper;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.home.SDMVehicleStatusActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleStatusResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMVehicleStatusRequestStatusModel;

class VehicleStatusCallback extends SDMBaseActivity.RemoteResponseCallback<SDMVehicleStatusResponse> {
    final SDMInboxDetailActivity activity;
    final boolean isEv;
    final SDMVehicleStatusRequestStatusModel statusModel;

    VehicleStatusCallback(SDMInboxDetailActivity activity, boolean isEv, SDMVehicleStatusRequestStatusModel statusModel) {
        activity.super();
        this.activity = activity;
        this.isEv = isEv;
        this.statusModel = statusModel;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        // EV case: a failed vehicle call still opens the screen if the EV data has already
        // arrived. Otherwise EvStatusCallback later reads the 2 and opens the screen itself.
        if (isEv) {
            statusModel.setVehicleStatusRequestResult(2);
            if (statusModel.getEvVehicleStatusRequestResult() == 1) {
                activity.hideProgress();
                Intent intent = new Intent();
                intent.putExtra("viewPagerIndex", InboxHelper.getPushCategory(activity.inboxInfo.getActionType(), activity.inboxInfo.getResultId()));
                intent.setClass(activity, SDMVehicleStatusActivity.class);
                activity.startActivity(intent);
            }
        } else {
            super.onApiError(error);
        }
    }

    @Override
    public void onSuccess(SDMVehicleStatusResponse response) {
        SDMAppDataUtil.getInstance().setVehicleStatusInfo(response);
        if (isEv) {
            statusModel.setVehicleStatusRequestResult(1);
            // Example: the vehicle reply comes first while the EV call is pending, so this
            // returns. EvStatusCallback then reads 1 here and opens the screen.
            if (statusModel.getEvVehicleStatusRequestResult() != 1)
                return;
        } else super.onSuccess(response);
        // The EV path skips super.onSuccess and hides the progress itself.
        if (isEv) activity.hideProgress();
        var intent = new Intent();
        if (isEv) intent.putExtra("viewPagerIndex", InboxHelper.getPushCategory(activity.inboxInfo.getActionType(), activity.inboxInfo.getResultId()));
        intent.setClass(activity, SDMVehicleStatusActivity.class);
        activity.startActivity(intent);
    }
}
