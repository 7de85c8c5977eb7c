/*
 * After a vehicle-list reload succeeds, opens SDMSelectVehicleActivity and finishes the enrollment
 * activity; this ends every reloadVehicles path, including back navigation after terms were
 * accepted.
 */
package com.talrevia.mymazda.activities.enrollment;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehiclesResponse;

class VehicleListCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserVehiclesResponse> {
    final SDMEnrollStepActivity activity;

    VehicleListCallback(SDMEnrollStepActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMUserVehiclesResponse data) {
        super.onSuccess(data);
        Intent intent = new Intent(activity, SDMSelectVehicleActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
