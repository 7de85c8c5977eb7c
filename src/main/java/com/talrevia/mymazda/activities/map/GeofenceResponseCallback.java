/*
 * Handles the geofence-settings reply for the driver-alert map screen. It stores the first
 * settings entry in the shared app data, or an empty model when the reply holds none, and then
 * opens the driver alerts screen for the activity's vehicle.
 */
package com.talrevia.mymazda.activities.map;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.services.SDMDriverAlertsActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMGeofenceResponse;
import com.talrevia.mymazda.models.services.SDMGeofenceServiceModel;

class GeofenceResponseCallback extends SDMBaseActivity.RemoteResponseCallback<SDMGeofenceResponse> {

    final SDMDriverAlertLocationMapActivity activity;

    GeofenceResponseCallback(SDMDriverAlertLocationMapActivity activity) {
        // RemoteResponseCallback is an inner class of SDMBaseActivity, so this qualified super
        // call makes the given activity its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMGeofenceResponse sdmBaseResponse) {
        super.onSuccess(sdmBaseResponse);
        // An empty model starts here so that a null reply, a null list or an empty list still
        // stores a value and still opens the next screen.
        SDMGeofenceServiceModel settings = new SDMGeofenceServiceModel();
        if (sdmBaseResponse != null && sdmBaseResponse.getGeofenceSettings() != null
                && sdmBaseResponse.getGeofenceSettings().size() > 0) {
            settings = sdmBaseResponse.getGeofenceSettings().get(0);
        }
        SDMAppDataUtil.getInstance().setGeofenceServiceModel(settings);
        Intent intent = new Intent(activity, SDMDriverAlertsActivity.class);
        intent.putExtra("vehicle", activity.vehicle);
        activity.startActivity(intent);
    }
}
