/*
 * Receives the plain vehicle status reply from requestVehicleStatus. For non-EV vehicles it keeps
 * the base error handling, and on success it stores the status and opens the status page. For EV
 * vehicles it records its outcome (1 for success, 2 for error) in the shared status model. It
 * opens the page, with a page index taken from the push, only when EvStatusCallback has already
 * recorded 1. Otherwise it leaves the page to EvStatusCallback.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;

import app.address.InboxHelper;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleStatusResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMVehicleStatusRequestStatusModel;

class VehicleStatusCallback extends SDMBaseActivity.RemoteResponseCallback<SDMVehicleStatusResponse> {
    final SDMPushAlertActivity activity;
    final boolean isEv;
    final SDMVehicleStatusRequestStatusModel statusModel;

    VehicleStatusCallback(SDMPushAlertActivity activity, boolean isEv, SDMVehicleStatusRequestStatusModel statusModel) {
        activity.super();
        this.activity = activity;
        this.isEv = isEv;
        this.statusModel = statusModel;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        // EV errors skip the base error handling, so the status page can still open with the EV
        // data alone.
        if (isEv) {
            statusModel.setVehicleStatusRequestResult(2);
            // Only an EV result of 1 opens the page. An EV result of 0 means EvStatusCallback has
            // not finished yet and will see this 2.
            if (statusModel.getEvVehicleStatusRequestResult() == 1) {
                activity.hideProgress();
                Intent intent = new Intent();
                intent.putExtra("viewPagerIndex", InboxHelper.getPushCategory(activity.remoteMessage.getData().get("a"), activity.remoteMessage.getData().get("r")));
                intent.setClass(activity, SDMVehicleStatusActivity.class);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            return;
        }
        super.onApiError(error);
    }

    @Override
    public void onSuccess(SDMVehicleStatusResponse data) {
        // The reply is stored before the EV check, so it is kept even when EvStatusCallback opens
        // the page later.
        SDMAppDataUtil.getInstance().setVehicleStatusInfo(data);
        if (isEv) {
            statusModel.setVehicleStatusRequestResult(1);
            if (statusModel.getEvVehicleStatusRequestResult() == 1) {
                activity.hideProgress();
                Intent intent = new Intent();
                intent.putExtra("viewPagerIndex", InboxHelper.getPushCategory(activity.remoteMessage.getData().get("a"), activity.remoteMessage.getData().get("r")));
                intent.setClass(activity, SDMVehicleStatusActivity.class);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            return;
        }
        // A non-EV success opens the page without a page index extra.
        super.onSuccess(data);
        Intent intent = new Intent();
        intent.setClass(activity, SDMVehicleStatusActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
