/*
 * Bridges the remote driver list request to the pending-invite query: a successful response passes
 * its sorted driver list on, and an API error passes null, so the invite lookup runs either way.
 */
package com.talrevia.mymazda.activities.driver;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverListResponse;

class DriverListCallback extends SDMBaseActivity.RemoteResponseCallback<SDMRemoteDriverListResponse> {
    final SDMDriverListActivity activity;

    DriverListCallback(SDMDriverListActivity activity) {
        // Supplies the activity as the enclosing instance that the inner base callback class
        // needs.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMRemoteDriverListResponse response) {

        this.activity.loadPendingInvites(response != null ? response.getSortDriverList() : null);
    }

    @Override
    public void onApiError(SDMCommonError error) {

        this.activity.loadPendingInvites(null);
    }
}
