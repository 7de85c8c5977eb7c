/*
 * Handles the user-info fetch started by SDMGeofenceActivity.loadProfile and opens the profile
 * screen when a response arrives.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.profile.SDMMyProfileActivity;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfoResponse;

class ProfileCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserInfoResponse> {
    private final SDMGeofenceActivity activity;

    ProfileCallback(SDMGeofenceActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMUserInfoResponse response) {
        super.onSuccess(response);
        // A null response starts nothing and leaves the geofence screen open. The user info itself
        // is not put into the intent.
        if (response != null) {
            Intent intent = new Intent(activity, SDMMyProfileActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
