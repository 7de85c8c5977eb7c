/*
 * Completes a vehicle list reload started by loadUserVehicles. On success it runs the given
 * follow-up if there is one and leaves the alert screen open for it. With no follow-up, it opens
 * vehicle selection and finishes the alert screen.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;

import app.ui.ActionCallback;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehiclesResponse;

class UserVehiclesCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserVehiclesResponse> {
    final ActionCallback callback;
    final SDMPushAlertActivity activity;

    UserVehiclesCallback(SDMPushAlertActivity activity, ActionCallback actionCallback) {
        activity.super();
        this.activity = activity;
        this.callback = actionCallback;
    }

    @Override
    public void onSuccess(SDMUserVehiclesResponse data) {
        super.onSuccess(data);
        if (callback != null) {
            callback.onAction();
            // Returning here leaves finishing the screen to the follow-up, as the enroll
            // follow-ups in showEnrollOverlay do.
            return;
        }
        Intent intent = new Intent(activity, SDMSelectVehicleActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
