/*
 * Shows the results of a keyword place search in the map list, ordered by distance, or an error
 * dialog when the result list is null or empty.
 */
package com.talrevia.mymazda.activities.map;

import android.location.Location;

import app.address.LocationUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIResponse;

import java.util.List;

class KeywordSearchCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMGooglePOIResponse> {

    final SDMCVMapActivity activity;

    KeywordSearchCallback(SDMCVMapActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMGooglePOIResponse response) {
        super.onSuccess(response);
        if (response.getResults() != null && !response.getResults().isEmpty()) {
            // Distance is measured from the current-or-car location when the reply arrives, not
            // from the map center the search may have used. The list order therefore follows the
            // user's position rather than the searched area.
            Location location = LocationUtil.getCurrentOrCarLocation();
            List<SDMGooglePOIModel> list = response.getResults();
            LocationUtil.sortGooglePoisByDistance(location, list);
            activity.showPoiList(list);
        } else {
            activity.showDialog(R.string.app_dg_til_error,
                    R.string.app_map_dg_ctn_search_no_results, R.string.app_ok, 0, null);
        }
    }


}
