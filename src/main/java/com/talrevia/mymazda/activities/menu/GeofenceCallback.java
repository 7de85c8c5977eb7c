/*
 * Receives the geofence settings fetched when the driver-alert row is tapped. It stores the first
 * entry in the app data store, or an empty model when the response or its list is null or empty,
 * and then opens the driver alerts screen for the activity's vehicle.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.services.SDMDriverAlertsActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMGeofenceResponse;
import com.talrevia.mymazda.models.services.SDMGeofenceServiceModel;

class GeofenceCallback extends SDMBaseActivity.RemoteResponseCallback<SDMGeofenceResponse> {

        final SDMMenuSettingActivity settingActivity;
        GeofenceCallback(SDMMenuSettingActivity activity) {
            activity.super();
            this.settingActivity = activity;
        }

        @Override
        public void onSuccess(SDMGeofenceResponse data) {
            super.onSuccess(data);
            // The empty model is the fallback, so a missing list still stores a model rather than
            // null.
            SDMGeofenceServiceModel geofenceServiceModel = new SDMGeofenceServiceModel();
            if (data != null) {
                if (data.getGeofenceSettings() != null && data.getGeofenceSettings().size() > 0) {
                    geofenceServiceModel = data.getGeofenceSettings().get(0);
                }
            }
            SDMAppDataUtil.getInstance().setGeofenceServiceModel(geofenceServiceModel);
            Intent intent = new Intent(settingActivity, SDMDriverAlertsActivity.class);
            intent.putExtra("vehicle", settingActivity.vehicle);
            settingActivity.startActivity(intent);
        }
    }
