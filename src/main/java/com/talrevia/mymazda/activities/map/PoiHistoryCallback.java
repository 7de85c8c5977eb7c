/*
 * Keeps the places returned by the remote search-history call in the activity's historyPois list
 * on success, then rebuilds the list adapter from them.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.map.SDMPOISearchHistoryResponse;

class PoiHistoryCallback extends SDMBaseActivity.RemoteResponseCallback<SDMPOISearchHistoryResponse> {
        final SDMCVMapSearchHistoryActivity activity;

        PoiHistoryCallback(SDMCVMapSearchHistoryActivity activity) {
                // The base callback is an inner class of the activity type, so it is bound to this
                // activity instance.
                activity.super();
                this.activity = activity;
        }

        @Override
        public void onSuccess(SDMPOISearchHistoryResponse response) {
                super.onSuccess(response);
                this.activity.historyPois = response.getPoiHistoryInfos();
                this.activity.setupHistoryAdapter();
        }
}
