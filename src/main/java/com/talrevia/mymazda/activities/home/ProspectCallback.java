/*
 * Handles the prospect fetch started by SDMGeofenceActivity.loadProspect. It stores the returned
 * prospect in the shared SDMAppDataUtil singleton, switches the app into prospect mode and
 * replaces the geofence screen with the prospect home screen.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.prospect.SDMProspectHomeActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.prospect.SDMProspectResponse;

class ProspectCallback extends SDMBaseActivity.RemoteResponseCallback<SDMProspectResponse> {
    private final SDMGeofenceActivity activity;

    ProspectCallback(SDMGeofenceActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMProspectResponse response) {
        super.onSuccess(response);

        // Both values are written before the launch so that the prospect home screen can read them
        // from the singleton as soon as it starts.
        SDMAppDataUtil.getInstance().setProspectModel(response.getProspect());
        SDMAppDataUtil.getInstance().setProspect(true);

        Intent intent = new Intent();
        intent.setClass(activity, SDMProspectHomeActivity.class);
        // "isFromMenu" is set to true here, the same as when the prospect home screen is opened
        // from the menu.
        intent.putExtra("isFromMenu", true);
        activity.startActivity(intent);
        activity.finish();


    }
}
