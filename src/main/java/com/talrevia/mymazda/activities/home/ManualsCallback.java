/*
 * Handles the result of the owner-manuals fetch that SDMGeofenceActivity.loadManuals starts. On
 * success it hands the response to the manuals screen and closes the geofence screen.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuMMEManualsActivity;
import com.talrevia.mymazda.models.services.mme.SDMMMEManualsResponse;

class ManualsCallback extends SDMBaseActivity.RemoteResponseCallback<SDMMMEManualsResponse> {
    private final SDMGeofenceActivity activity;

    ManualsCallback(SDMGeofenceActivity activity) {
        // The qualified activity.super() call is needed because RemoteResponseCallback is an inner
        // class, and it binds this callback to the given activity as its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMMMEManualsResponse response) {
        super.onSuccess(response);
        Intent intent = new Intent(activity, SDMMenuMMEManualsActivity.class);
        // The whole response travels in the "manuals" extra, so the next screen does not fetch the
        // list again.
        intent.putExtra("manuals", response);
        activity.startActivity(intent);
        activity.finish();
    }
}
