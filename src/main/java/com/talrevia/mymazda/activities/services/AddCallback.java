/*
 * Handles the reply to an add-record request: after the base callback's own success handling, it
 * asks the history edit screen to show the add success message and close.
 */
package com.talrevia.mymazda.activities.services;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;

class AddCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMServiceHistoryEditActivity activity;

    AddCallback(SDMServiceHistoryEditActivity activity) {
        // The base callback is an inner class of the activity, so this qualified super call makes
        // the given activity its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        activity.showSuccessAndFinish(R.string.app_service_history_dg_ctn_success_add);
    }
}
