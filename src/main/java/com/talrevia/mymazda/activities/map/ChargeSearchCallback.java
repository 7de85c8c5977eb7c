/*
 * Receives the charge-station search reply and sorts the stations by distance from the location
 * given at construction. It then hands them to the map activity's list, or shows a no-station
 * dialog when the reply has none. The charge-point feature flag picks which station list of the
 * response is read and which sorter applies, so the two kinds are never mixed.
 */
package com.talrevia.mymazda.activities.map;

import android.location.Location;

import app.address.FeatureFlags;
import app.address.LocationUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.googleplace.SDMChargeStationResponse;

import java.util.List;

class ChargeSearchCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMChargeStationResponse> {

    final SDMCVMapActivity activity;
    final boolean setChargeTab;
    final Location location;

    ChargeSearchCallback(SDMCVMapActivity activity, boolean setChargeTab, Location location) {
        activity.super();
        this.activity = activity;
        this.setChargeTab = setChargeTab;
        this.location = location;
    }

    @Override
    public void onSuccess(SDMChargeStationResponse response) {
        super.onSuccess(response);
        if (response.hasStations()) {
            // setChargeTab is true only when searchNearby in the activity started the search; it
            // moves the map to the charge tab and refreshes the tab view.
            if (setChargeTab) activity.setChargeTabVisible(true, true);
            // A raw List is used because the two branches yield lists of different station types,
            // and showPoiList accepts elements of any type.
            List list;
            if (FeatureFlags.isChargePointEnabled()) {
                list = response.getCpLocations();
                LocationUtil.sortCpStationsByDistance(location, list);
            } else {
                list = response.getEvStationList();
                LocationUtil.sortEvStationsByDistance(location, list);
            }
            activity.showPoiList(list);
        } else {
            // An error-style dialog with a single OK button and no listener, so dismissing it
            // changes nothing else.
            activity.showDialog(R.string.app_dg_til_error, R.string.app_map_dg_ctn_no_charge_station,
                    R.string.app_ok, 0, null);
        }
    }


}
