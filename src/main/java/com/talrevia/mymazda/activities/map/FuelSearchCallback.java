/*
 * Receives the fuel-station place search reply, sorts the results by distance from the location
 * given at construction and shows them in the map list. When the result list is null or empty, a
 * no-gas-station dialog appears instead.
 */
package com.talrevia.mymazda.activities.map;

import android.location.Location;

import app.address.LocationUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIResponse;

import java.util.List;

class FuelSearchCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMGooglePOIResponse> {

    final SDMCVMapActivity activity;
    final boolean setChargeTab;
    final Location location;

    FuelSearchCallback(SDMCVMapActivity activity, boolean setChargeTab, Location location) {
        activity.super();
        this.activity = activity;
        this.setChargeTab = setChargeTab;
        this.location = location;
    }

    @Override
    public void onSuccess(SDMGooglePOIResponse response) {
        super.onSuccess(response);
        if (response.getResults() != null && !response.getResults().isEmpty()) {
            // Passing false switches the tab to fuel and tells the tab view and the list that the
            // charge side is not selected; only searchNearby in the activity sets setChargeTab.
            if (setChargeTab) activity.setChargeTabVisible(false, true);
            List<SDMGooglePOIModel> list = response.getResults();
            // The sort's return value is not used, so the sorter must reorder the response's own
            // list before it is shown.
            LocationUtil.sortGooglePoisByDistance(location, list);
            activity.showPoiList(list);
        } else {
            activity.showDialog(R.string.app_map_dg_til_no_gas_station,
                    R.string.app_map_dg_ctn_no_gas_station, R.string.app_ok, 0, null);
        }
    }


}
