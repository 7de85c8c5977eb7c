/*
 * After the vehicle list is fetched on leaving the enrollment confirmation, opens vehicle
 * selection and closes the confirmation screen.
 */
package com.talrevia.mymazda.activities.enrollment;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehiclesResponse;

class EnrollConfirmCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserVehiclesResponse> {
    final SDMEnrollProcessActivity activity;

    EnrollConfirmCallback(SDMEnrollProcessActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMUserVehiclesResponse response) {
        super.onSuccess(response);

        Intent intent = new Intent(this.activity, SDMSelectVehicleActivity.class);
        this.activity.startActivity(intent);
        // Finishing removes the confirmation from the back stack, so Back from vehicle selection
        // does not return to it.
        this.activity.finish();
    }
}
