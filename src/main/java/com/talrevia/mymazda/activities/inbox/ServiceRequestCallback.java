/*
 * Handles the check-my-offer request sent from the inbox detail screen by opening the returned URL
 * in a web page titled check my offer, following the detail screen's overlay state.
 */
package com.talrevia.mymazda.activities.inbox;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.guestmode.SDMServiceRequestResponse;

class ServiceRequestCallback extends SDMBaseActivity.RemoteResponseCallback<SDMServiceRequestResponse> {
    final SDMInboxConductorDetailActivity activity;

    ServiceRequestCallback(SDMInboxConductorDetailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMServiceRequestResponse response) {
        super.onSuccess(response);
        String url = null;
        // A null response passes null to validateLink; the page opens only when validateLink
        // accepts the URL.
        if (this.activity.validateLink(response != null ? response.getUrl() : null, this.activity.getString(R.string.app_inbox_btn_check_my_offer))) {
            String title = this.activity.getString(R.string.app_inbox_btn_check_my_offer);
            if (response != null) {
                url = response.getUrl();
            }
            this.activity.openWebPage(title, url, this.activity.isOverlay, false);
        }
    }
}
