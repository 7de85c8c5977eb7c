/*
 * Sends the result of the health report group fetch to refreshTabData, which reloads the
 * Maintenance position. On an API error it hides progress and passes an empty list, so that tab
 * still reloads.
 */
package com.talrevia.mymazda.activities.inbox;

import app.address.InboxHelper;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxListResponse;

import java.util.ArrayList;

class SafetyInboxCallback extends SDMBaseActivity.ApiCallback<SDMInboxListResponse> {
    final SDMInboxActivity activity;

    SafetyInboxCallback(SDMInboxActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        activity.refreshTabData(InboxHelper.getHealthReportCode(), new ArrayList<>());
    }

    @Override
    public void onSuccess(SDMInboxListResponse response) {
        super.onSuccess(response);
        activity.refreshTabData(InboxHelper.getHealthReportCode(), response.getInboxInfos());
    }
}
