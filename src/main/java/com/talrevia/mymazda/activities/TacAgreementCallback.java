package com.talrevia.mymazda.activities;

import sdm.app.common.listeners.FinishCallback;

import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

/**
 * On success the terms flow restarts at step 0 with finishCallback passed along. On API error
 * finishCallback runs directly, if set, so the caller still gets its signal.
 */
class TacAgreementCallback extends SDMBaseActivity.RemoteResponseCallback<SDMTacResponse> {

    final SDMBaseActivity activity;
    final FinishCallback finishCallback;

    TacAgreementCallback(SDMBaseActivity activity, FinishCallback finishCallback) {
        activity.super();
        this.activity = activity;
        this.finishCallback = finishCallback;
    }

    @Override
    public void onSuccess2(SDMTacResponse tacResponse) {
        activity.proceedTacFlow(0, this.finishCallback);
    }

    @Override
    public void onApiError(SDMCommonError error) {
        if (this.finishCallback != null) {
            this.finishCallback.onDone();
        }
    }
}
