/*
 * Runs once goToVehicleSelect has reloaded the vehicle list. After base success handling it opens
 * vehicle selection and finishes the edit screen. It is reached from the delete success dialog and
 * from the delete-error dialog.
 */
package com.talrevia.mymazda.activities.vehicle;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehiclesResponse;

    class VehicleListCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserVehiclesResponse> {
        final SDMEditVehicleActivity activity;

        VehicleListCallback(SDMEditVehicleActivity activity) {
            activity.super();
            this.activity = activity;
        }

        @Override
        public void onSuccess(SDMUserVehiclesResponse response) {
            super.onSuccess(response);

            Intent intent = new Intent(activity, SDMSelectVehicleActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
