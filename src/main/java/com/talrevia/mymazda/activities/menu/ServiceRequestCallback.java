/*
 * Handles the MA-market access request for the service history (option 1) or the maintenance
 * schedule (option 2). It picks a matching title and checks the returned link with validateLink.
 * If the link is accepted, it opens the link as in-app content with the returned token attached.
 */
package com.talrevia.mymazda.activities.menu;

import android.text.TextUtils;

import app.address.FeatureFlags;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.contents.SDMContentIntentParam;
import com.talrevia.mymazda.models.guestmode.SDMServiceRequestResponse;

class ServiceRequestCallback extends SDMBaseActivity.RemoteResponseCallback<SDMServiceRequestResponse> {
    final SDMMyServiceActivity activity;
    final int option;

    ServiceRequestCallback(SDMMyServiceActivity activity, int i) {
        activity.super();
        this.activity = activity;
        option = i;
    }

    @Override
    public void onSuccess(SDMServiceRequestResponse response) {
        super.onSuccess(response);
        // Any option other than 1 gets the maintenance schedule title.
        String title = activity.getString(option == 1 ? R.string.app_my_services_lab_service_history : R.string.app_home_crm_schedule_til_maintenance_schedule);
        // in the MA market the page cannot be opened without a token
        if (FeatureFlags.isMarketMA() && response != null && TextUtils.isEmpty(response.getToken())) {
            // Clearing the URL makes validateLink receive null, so the page is not opened.
            response.setUrl(null);
        }
        if (activity.validateLink(response != null ? response.getUrl() : null, title)) {
            // The content is flagged as an MA service and carries the returned token.
            SDMContentIntentParam intentParam = new SDMContentIntentParam(title, response != null ? response.getUrl() : "", false, false);
            intentParam.setMAService(true);
            intentParam.setAxwayToken(response.getToken());
            activity.openContent(intentParam);
        }
    }
}
