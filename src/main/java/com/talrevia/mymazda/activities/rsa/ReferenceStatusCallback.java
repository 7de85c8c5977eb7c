/*
 * Receives the reference-number lookup result and removes null or id-less requests through the
 * status screen's filterRequests. It then stores the response in the shared app data and opens the
 * request list with IsByVIN set to false.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.roadside.SDMRoadsideResponse;

class ReferenceStatusCallback extends SDMBaseActivity.RemoteResponseCallback<SDMRoadsideResponse> {
    final SDMRoadsideRequestStatusActivity activity;

    ReferenceStatusCallback(SDMRoadsideRequestStatusActivity activity) {
        // RemoteResponseCallback is an inner class of SDMBaseActivity, so its constructor needs
        // the enclosing activity instance, given by this qualified super call.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMRoadsideResponse responseDto) {
        super.onSuccess(responseDto);

        activity.filterRequests(responseDto);

        // filterRequests already accepts a null response or list, so this check only guards
        // storing and navigating; an empty list after filtering still opens the list screen.
        if (responseDto != null && responseDto.getRequests() != null) {
            SDMAppDataUtil.getInstance().setRoadsideRequestInfo(responseDto);

            final Intent intent = new Intent();
            intent.setClass(activity, SDMRoadsideRequestListActivity.class);
            intent.putExtra("IsByVIN", false);
            activity.startActivity(intent);
        }
    }
}
