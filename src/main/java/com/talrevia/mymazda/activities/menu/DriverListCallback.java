/*
 * Continues the service history flow once the selected vehicle's driver list arrives: it picks out
 * the primary driver's customer id, caches it on the vehicle, then requests the service history.
 */
package com.talrevia.mymazda.activities.menu;

import android.text.TextUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverListResponse;

class DriverListCallback extends SDMBaseActivity.RemoteResponseCallback<SDMRemoteDriverListResponse> {
    final SDMMyServiceActivity activity;

    DriverListCallback(SDMMyServiceActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMRemoteDriverListResponse response) {
        // A null response or driver list ends the flow here with the progress indicator hidden.
        if (response == null || response.getUserInfos() == null) {
            activity.hideProgress();
            return;
        }
        String primaryCustId = activity.findPrimaryCustId(response.getUserInfos());
        if (!TextUtils.isEmpty(primaryCustId)) {
            activity.savePrimaryCustId(primaryCustId);
        }
        // Runs even when no primary driver was found, in which case an empty id is sent.
        activity.fetchVehicleInfo(primaryCustId);
    }
}
