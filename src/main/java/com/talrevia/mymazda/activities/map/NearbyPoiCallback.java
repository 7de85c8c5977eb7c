/*
 * Handles the results of a nearby place search. It sorts them by distance from the location the
 * search used, then routes them by the activity's mode flags. Geofence mode opens the driver-alert
 * map for a pick, and way-point mode shows the results in the list. The default stores them in
 * SDMAppDataUtil and then either opens the map or returns to the caller. An empty result shows an
 * error dialog.
 */
package com.talrevia.mymazda.activities.map;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;

import app.address.LocationUtil;
import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIResponse;

import java.util.List;

class NearbyPoiCallback extends SDMBaseActivity.RemoteResponseCallback<SDMGooglePOIResponse> {

    final SDMCVMapSearchActivity activity;
    final Location location;
    final String keyword;

    NearbyPoiCallback(SDMCVMapSearchActivity activity, Location location, String keyword) {
        // Binds this callback to the activity as the enclosing instance that
        // RemoteResponseCallback requires.
        activity.super();
        this.activity = activity;
        this.location = location;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(SDMGooglePOIResponse response) {
        super.onSuccess(response);
        if (response.getResults() != null && !response.getResults().isEmpty()) {
            List<SDMGooglePOIModel> resultList = response.getResults();
            // Sorts in place against the location captured when the search started, not against a
            // fresh fix.
            LocationUtil.sortGooglePoisByDistance(location, resultList);
            // Geofence is checked before wayPoint, so it wins when both flags are set.
            if (activity.geofence) {
                SDMAppDataUtil.getInstance().setSearchPOIList(resultList);
                Intent intent = new Intent();
                intent.putExtra("keyword", keyword);
                intent.setClass(activity, SDMDriverAlertMapActivity.class);
                // Request code 135 comes back through the activity's onActivityResultHook, which
                // turns the chosen poi into poiLocation and poiName.
                activity.startActivityForResult(intent, 135);
            } else {
                if (activity.wayPoint) {
                    // The activity stays open and searching stays true, so the polling watcher
                    // does not overwrite these results until the field is edited.
                    activity.setupAdapter(resultList);
                } else {
                    ConductorUtils.sendEventWithParams("poi-search", TrackingParams.buildPlaceParams("poi-search", keyword, (SDMPlaceMarkInfo) null));
                    SDMAppDataUtil.getInstance().setSearchPOIList(resultList);
                    Intent intent = new Intent();
                    intent.putExtra("keyword", keyword);
                    if (activity.fromHome) {
                        intent.putExtra("entrance", 2);
                        intent.setClass(activity, SDMCVMapActivity.class);
                        activity.startActivity(intent);
                    } else {
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
            }
        } else {
            activity.showDialog(
                    R.string.app_dg_til_error,
                    R.string.app_map_dg_ctn_search_no_results,
                    R.string.app_ok,
                    0,
                    null
            );
        }

    }
}
