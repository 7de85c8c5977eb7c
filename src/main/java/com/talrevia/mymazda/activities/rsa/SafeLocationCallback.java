/*
 * Callback for the user-info fetch started by SDMRoadSideActivity. On success it ignores the
 * response body and opens SDMRoadSideSafeLocationActivity from that activity.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfoResponse;

class SafeLocationCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserInfoResponse> {
    final SDMRoadSideActivity activity;
    SafeLocationCallback(SDMRoadSideActivity activity)
    {
        // The activity is the enclosing instance that the inner RemoteResponseCallback class
        // requires.
        activity.super();
        this.activity=activity;
    }

    @Override
    public void onSuccess(SDMUserInfoResponse response) {
        super.onSuccess(response);
        Intent intent = new Intent(activity, SDMRoadSideSafeLocationActivity.class);
        activity.startActivity(intent);
    }
}
