/*
 * Takes the reply to a location-based dealer search and hands it to
 * SDMDealerSearchActivity.returnSearchResults with mode 0.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMDealerResponse;

class NearbySearchCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerResponse> {
    final SDMDealerSearchActivity activity;


    NearbySearchCallback(SDMDealerSearchActivity activity) {
        activity.super();
        this.activity = activity;
    }


    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        if (activity.handleError(error)) {
            activity.returnSearchResults(null, "", 0);
        }
    }

    @Override
    public void onSuccess(SDMDealerResponse response) {
        super.onSuccess(response);
        // There is no typed keyword here, so the nearby button's own label is returned as the
        // search title.
        activity.returnSearchResults(response,
                activity.getString(R.string.app_map_dealer_search_btn_nearby),
                0);
    }
}
