/*
 * Opens the service request page once the request for its URL succeeds. The page is labelled
 * schedule service or request service depending on market, and the URL and token are handed to the
 * activity's content viewer.
 */
package com.talrevia.mymazda.activities;

import android.text.TextUtils;

import app.address.FeatureFlags;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.contents.SDMContentIntentParam;
import com.talrevia.mymazda.models.guestmode.SDMServiceRequestResponse;

class ServiceRequestCallback extends SDMBaseActivity.RemoteResponseCallback<SDMServiceRequestResponse> {

    final SDMBaseActivity activity;
    final boolean isCv;

    ServiceRequestCallback(SDMBaseActivity activity, boolean isCv) {
        activity.super();
        this.activity = activity;
        this.isCv = isCv;
    }

    @Override
    public void onSuccess(SDMServiceRequestResponse response) {
        super.onSuccess(response);

        // Both this label and the token check below depend on isMarketMA.
        String reqService = FeatureFlags.isMarketMA() ? activity.getString(R.string.app_menu_btn_schedule_service) : activity.getString(R.string.app_menu_btn_request_service);
        if (FeatureFlags.isMarketMA()) {
            if (response != null) {
                // In the MA market an empty or missing token clears the URL, so validateLink is
                // then given a null URL.
                if (TextUtils.isEmpty(response.getToken())) {
                    response.setUrl(null);
                }
            }
        }

        // A null response also gives validateLink a null URL. Content opens only when validateLink
        // returns true, with isCv passed through and the fourth argument set to false.
        if (activity.validateLink(response != null ? response.getUrl() : null, reqService)) {
            SDMContentIntentParam contentIntentParam
                    = new SDMContentIntentParam(reqService, response != null ? response.getUrl() : "", isCv, false);
            contentIntentParam.setAxwayToken(response.getToken());
            activity.openContent(contentIntentParam);
        }
    }
}
