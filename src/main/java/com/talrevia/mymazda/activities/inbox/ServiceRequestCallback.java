package com.talrevia.mymazda.activities.inbox;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.guestmode.SDMServiceRequestResponse;

/**
 * Opens the returned URL in an in-app page titled "check my offer", only if checkContentAvailable
 * accepts it. A null response passes a null URL to that check.
 */
class ServiceRequestCallback extends SDMBaseActivity.RemoteResponseCallback<SDMServiceRequestResponse> {
    final SDMInboxConductorDetailActivity activity;

    ServiceRequestCallback(SDMInboxConductorDetailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess2(SDMServiceRequestResponse sDMServiceRequestResponse) {
        super.onSuccess2(sDMServiceRequestResponse);
        SDMInboxConductorDetailActivity sDMInboxConductorDetailActivity = this.activity;
        String str = null;
        if (sDMInboxConductorDetailActivity.validateLink(sDMServiceRequestResponse != null ? sDMServiceRequestResponse.getUrl() : null, this.activity.getString(R.string.app_inbox_btn_check_my_offer))) {
            SDMInboxConductorDetailActivity sDMInboxConductorDetailActivity2 = this.activity;
            String string = sDMInboxConductorDetailActivity2.getString(R.string.app_inbox_btn_check_my_offer);
            if (sDMServiceRequestResponse != null) {
                str = sDMServiceRequestResponse.getUrl();
            }
            sDMInboxConductorDetailActivity2.openWebPage(string, str, this.activity.isOverlay, false);
        }
    }
}
