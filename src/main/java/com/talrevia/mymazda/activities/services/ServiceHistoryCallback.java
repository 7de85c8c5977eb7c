/*
 * Stores a reloaded service history on the activity and rebuilds the combined list. On an API
 * error the old history is dropped, so only dealer items remain or the empty state shows.
 */
package com.talrevia.mymazda.activities.services;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.services.SDMServiceHistoryResponse;

class ServiceHistoryCallback extends SDMBaseActivity.RemoteResponseCallback<SDMServiceHistoryResponse> {

    final SDMServiceHistoryActivity activity;

    ServiceHistoryCallback(SDMServiceHistoryActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        activity.serviceHistory = null;
        activity.refreshList();
    }

    @Override
    public void onSuccess(SDMServiceHistoryResponse item) {
        super.onSuccess(item);
        activity.serviceHistory = item;
        activity.refreshList();
    }

}
