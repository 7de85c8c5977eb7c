/*
 * Resumes the terms flow, with no finish action, at the step given at construction once the
 * request succeeds. API errors leave the flow where it stopped.
 */
package com.talrevia.mymazda.activities;

import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

class TacResponseCallback extends SDMBaseActivity.RemoteResponseCallback<SDMTacResponse> {

    final SDMBaseActivity activity;
    final int tacStep;

    TacResponseCallback(SDMBaseActivity activity, int tacStep) {
        activity.super();
        this.activity = activity;
        this.tacStep = tacStep;
    }

    @Override
    public void onSuccess(SDMTacResponse response) {
        // tacStep is passed unchanged, so the caller chooses where the flow resumes.
        activity.proceedTacFlow(this.tacStep, null);
    }

    @Override
    public void onApiError(SDMCommonError error) {
        // ignore error
    }

}
