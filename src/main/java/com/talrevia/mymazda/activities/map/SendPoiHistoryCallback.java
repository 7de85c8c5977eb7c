/*
 * Keeps the places returned by the send-to-car history call in the activity's sendPois list on
 * success. No adapter is rebuilt here, so they are shown when the send tab is next selected.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.map.SDMSendPOIHistoryResponse;

class SendPoiHistoryCallback extends SDMBaseActivity.RemoteResponseCallback<SDMSendPOIHistoryResponse> {
        final SDMCVMapSearchHistoryActivity activity;

        SendPoiHistoryCallback(SDMCVMapSearchHistoryActivity activity) {
                activity.super();
                this.activity = activity;
        }

        @Override
        public void onSuccess(SDMSendPOIHistoryResponse response) {
                super.onSuccess(response);
                this.activity.sendPois = response.getPlacemarkInfos();
        }
}
