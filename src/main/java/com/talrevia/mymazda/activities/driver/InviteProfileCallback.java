/*
 * After the user profile loads, opens the driver invite screen with the vehicle and the loaded
 * profile as extras, for the market that needs the profile before inviting.
 */
package com.talrevia.mymazda.activities.driver;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfoResponse;

class InviteProfileCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserInfoResponse> {
    final SDMDriverListActivity activity;

    InviteProfileCallback(SDMDriverListActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMUserInfoResponse response) {
        super.onSuccess(response);

        Intent intent = new Intent();
        intent.putExtra("vehicle", this.activity.vehicle);
        intent.putExtra("profile", response.getUserInfo());
        intent.setClass(this.activity, SDMDriverInviteActivity.class);
        // Request code 130 makes the list activity reload its drivers when the invite screen
        // returns OK.
        this.activity.startActivityForResult(intent, 130);
    }
}
