/*
 * Decides where to go after loadUserVehicles loads the vehicle list. With exactly one vehicle that
 * is not flagged as an unenrolled CV vehicle, it stores that vehicle as selected and hands over to
 * checkSelectedVehicle, leaving the screen open. In every other case, including an empty or
 * missing list, it opens the vehicle-selection screen and finishes this one.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.auth.SDMUserVehiclesResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class VehiclesResponseCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserVehiclesResponse>
{
    final SDMVerifyEnterCodeActivity activity;

    VehiclesResponseCallback(SDMVerifyEnterCodeActivity activity)
    {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMUserVehiclesResponse response)
    {
        Intent intent;
        // A single usable vehicle is selected directly, otherwise the user picks one
        if (response != null && response.getVehicles() != null && response.getVehicles().size() == 1) {
            SDMUserVehicleItem item = response.getVehicles().get(0);
            // A null single entry also passes this check and is stored; checkSelectedVehicle then
            // finds no selection and returns.
            if (item == null || !item.isCVNotEnrolled()) {
                SDMAppDataUtil.getInstance().setSelectedVehicle(item);
                activity.checkSelectedVehicle();
                return;
            }
            // The base success handling runs only on the paths that go on to the selection screen.
            super.onSuccess(response);
            intent = new Intent(activity, SDMSelectVehicleActivity.class);
        } else {
            super.onSuccess(response);
            intent = new Intent(activity, SDMSelectVehicleActivity.class);
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
