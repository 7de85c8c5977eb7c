/*
 * When a driver-alert update succeeds, this callback runs the base success handling, shows the
 * request-sent dialog and clears the activity's unsaved-changes flag.
 */
package com.talrevia.mymazda.activities.services;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;

class RemoteRequestCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

    final SDMDriverAlertsActivity activity;

    RemoteRequestCallback(SDMDriverAlertsActivity activity) {
        // The base callback is an inner class of SDMBaseActivity, so the activity serves as its
        // enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse baseResponse) {
        super.onSuccess(baseResponse);
        activity.showRequestSentDialog();
        activity.hasChanges = false;
    }
}
