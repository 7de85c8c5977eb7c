/*
 * Completes the problem-detail submit after a geocode lookup: the first returned address supplies
 * coordinates for the request's tow destination, and the request then goes on to the vehicle
 * location screen, while an empty result shows an invalid-location dialog.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;

import com.google.gson.Gson;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.dealer.SDMDealerGeoCodeResponse;
import com.talrevia.mymazda.models.roadside.SDMRsaGeographicalCoordinates;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitTowDestination;

class TowDestinationCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerGeoCodeResponse> {
    final SDMRoadSideProblemDetailActivity activity;

    TowDestinationCallback(SDMRoadSideProblemDetailActivity activity) {
        // RemoteResponseCallback is an inner class of SDMBaseActivity, so this qualified super
        // call binds the given activity as its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMDealerGeoCodeResponse data) {
        super.onSuccess(data);
        // Only the first address is used; a null response, a null list or an empty list leads to
        // the error dialog and no navigation.
        if (data != null && data.getAddressList() != null && data.getAddressList().size() > 0) {
            SDMRsaGeographicalCoordinates geographicalCoordinates = new SDMRsaGeographicalCoordinates();
            geographicalCoordinates.setLatitude(data.getAddressList().get(0).getLatitude());
            geographicalCoordinates.setLongitude(data.getAddressList().get(0).getLongitude());
            SDMRsaSubmitTowDestination towDestination = activity.request.getTowDestination();
            // Coordinates are attached only when the request already has a tow destination;
            // otherwise they are dropped, and the request still moves on.
            if (towDestination != null) {
                towDestination.setGeographicalCoordinates(geographicalCoordinates);
            }
            activity.request.setTowDestination(towDestination);
            LogUtil.debug("rsa request", "rsa request = " + new Gson().toJson(activity.request));
            Intent intent = new Intent(activity, SDMRoadSideVehicleLocationActivity.class);
            intent.putExtra("request", activity.request);
            activity.startActivity(intent);
        } else {
            activity.showDialog(R.string.app_dg_til_error, R.string.app_rsa_dg_ctn_invalid_location, R.string.app_ok, 0, null);
        }
    }
}
