/*
 * Sends the result of the activity history group fetch to refreshTabData, which reloads position
 * 1, or 2 when there is an Important tab. On an API error it hides progress and passes an empty
 * list instead.
 */
package com.talrevia.mymazda.activities.inbox;

import app.address.InboxHelper;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxListResponse;

import java.util.ArrayList;

class ServiceInboxCallback extends SDMBaseActivity.ApiCallback<SDMInboxListResponse> {
    final SDMInboxActivity activity;

    ServiceInboxCallback(SDMInboxActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        activity.refreshTabData(InboxHelper.getActivityHistoryGroupCode(), new ArrayList<>());
    }

    @Override
    public void onSuccess(SDMInboxListResponse response) {
        super.onSuccess(response);
        activity.refreshTabData(InboxHelper.getActivityHistoryGroupCode(), response.getInboxInfos());
    }
}
