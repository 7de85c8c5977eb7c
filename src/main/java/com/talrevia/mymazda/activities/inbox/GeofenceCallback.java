/*
 * Completes the geofence settings request from the inbox detail screen. It stores the first
 * returned setting in the shared app data singleton, then opens the driver alerts screen and
 * passes the activity's selected vehicle.
 */
package com.talrevia.mymazda.activities.inbox;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.services.SDMDriverAlertsActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMGeofenceResponse;
import com.talrevia.mymazda.models.services.SDMGeofenceServiceModel;

class GeofenceCallback extends SDMBaseActivity.RemoteResponseCallback<SDMGeofenceResponse> {
    final SDMInboxDetailActivity activity;

    GeofenceCallback(SDMInboxDetailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMGeofenceResponse response) {
        super.onSuccess(response);
        var serviceModel = new SDMGeofenceServiceModel();
        // When the reply is null or has no settings, the fresh model built above is stored
        // instead, so the singleton always receives a non-null model.
        if (response != null && response.getGeofenceSettings() != null && response.getGeofenceSettings().size() > 0) {
            serviceModel = response.getGeofenceSettings().get(0);
        }
        SDMAppDataUtil.getInstance().setGeofenceServiceModel(serviceModel);
        Intent intent = new Intent(activity, SDMDriverAlertsActivity.class);
        intent.putExtra("vehicle", activity.selectedVehicle);
        activity.startActivity(intent);
    }
}
