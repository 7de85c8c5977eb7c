/*
 * Receives the VIN lookup result and removes null or id-less requests through filterRequests on
 * the status screen. It then saves the response to the shared app data and opens the request list
 * with IsByVIN set to true.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.roadside.SDMRoadsideResponse;

class VinStatusCallback extends SDMBaseActivity.RemoteResponseCallback<SDMRoadsideResponse> {
    final SDMRoadsideRequestStatusActivity activity;

    VinStatusCallback(SDMRoadsideRequestStatusActivity activity) {
        // RemoteResponseCallback is an inner class of SDMBaseActivity, so this qualified super
        // call supplies the enclosing activity instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMRoadsideResponse responseDto) {
        super.onSuccess(responseDto);

        activity.filterRequests(responseDto);

        // Navigation needs a non-null response and list, so an empty list after filtering still
        // opens the list screen.
        if (responseDto != null && responseDto.getRequests() != null) {
            SDMAppDataUtil.getInstance().setRoadsideRequestInfo(responseDto);

            final Intent intent = new Intent();
            intent.setClass(activity, SDMRoadsideRequestListActivity.class);
            intent.putExtra("IsByVIN", true);
            activity.startActivity(intent);
        }
    }
}
