/*
 * After the agreement request succeeds, continues the terms flow from step 0 and passes on the
 * finish action. On an API error it skips the flow and runs the finish action directly, if one was
 * given.
 */
package com.talrevia.mymazda.activities;

import app.ui.ActionCallback;

import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

class TacAgreementCallback extends SDMBaseActivity.RemoteResponseCallback<SDMTacResponse> {

    final SDMBaseActivity activity;
    final ActionCallback finishCallback;

    TacAgreementCallback(SDMBaseActivity activity, ActionCallback finishCallback) {
        activity.super();
        this.activity = activity;
        this.finishCallback = finishCallback;
    }

    @Override
    public void onSuccess(SDMTacResponse tacResponse) {
        activity.proceedTacFlow(0, this.finishCallback);
    }

    @Override
    public void onApiError(SDMCommonError error) {
        // With a null finishCallback an API error has no effect here.
        if (this.finishCallback != null) {
            this.finishCallback.onAction();
        }
    }
}
