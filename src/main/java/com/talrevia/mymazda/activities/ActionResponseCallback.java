/*
 * Closes the progress indicator after a remote call and then runs an optional follow-up action.
 * Success and API error are handled the same way, so the caller continues in either case.
 */
package com.talrevia.mymazda.activities;

import app.ui.ActionCallback;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

class ActionResponseCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

    final SDMBaseActivity activity;
    final ActionCallback actionCallback;

    ActionResponseCallback(SDMBaseActivity activity, ActionCallback actionCallback) {
        // The superclass is an inner class of SDMBaseActivity, so its enclosing instance has to be
        // supplied through this qualified super call.
        activity.super();
        this.activity = activity;
        this.actionCallback = actionCallback;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        activity.hideProgress();

        // A null actionCallback only hides progress.
        if (this.actionCallback != null) {
            this.actionCallback.onAction();
        }
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();

        if (this.actionCallback != null) {
            this.actionCallback.onAction();
        }
    }
}
