/*
 * Stores the fetched POI search history in the activity and redraws the list with it. On an API
 * error it only hides the progress indicator, leaving historyList null.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMPOISearchHistoryResponse;

import java.util.ArrayList;

class SearchHistoryCallback extends SDMBaseActivity.RemoteResponseCallback<SDMPOISearchHistoryResponse> {

    final SDMCVMapSearchActivity activity;

    SearchHistoryCallback(SDMCVMapSearchActivity activity) {
        // Binds this callback to its enclosing activity instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
    }

    @Override
    public void onSuccess(SDMPOISearchHistoryResponse response) {
        super.onSuccess(response);
        if (response != null && response.getPoiHistoryInfos() != null) {
            activity.historyList = new ArrayList<>();
            // Copied into a fresh list, which buildSections later sorts in place.
            activity.historyList.addAll(response.getPoiHistoryInfos());
            activity.refreshResults();
        }
    }
}
