/*
 * Finishes a terms-status upload. Success sets the upload status to 2; both paths then hide
 * progress when showProgress is set. When notifyNext is set, both paths either move on to
 * checkTermsAgreements or release pendingCallback. Only success changes the stored status, so
 * after an error the previous value remains.
 */
package com.talrevia.mymazda.activities;

import app.address.TermsUtil;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMUserDataUtil;

class TermsStatusCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

    final SDMBaseActivity activity;
    final boolean showProgress;
    final boolean notifyNext;
    final int step;

    TermsStatusCallback(SDMBaseActivity activity, boolean showProgress, boolean notifyNext, int step) {
        activity.super();
        this.activity = activity;
        this.showProgress = showProgress;
        this.notifyNext = notifyNext;
        this.step = step;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        SDMUserDataUtil.getInstance().setNeedUploadAppTermsStatus(2);
        if (showProgress) {
            activity.hideProgress();
        }
        if (notifyNext) {
            // Step 0 with a pending CV terms update moves on to checkTermsAgreements. Any other
            // step, or no update, dismisses pendingCallback if one is set.
            if (step == 0 && TermsUtil.hasCvTermsUpdate()) {
                activity.checkTermsAgreements();
            } else if (activity.pendingCallback != null) {
                activity.pendingCallback.onDismiss();
            }
        }
    }

    @Override
    public void onApiError(SDMCommonError error) {
        if (showProgress) {
            activity.hideProgress();
        }
        if (notifyNext) {
            if (step == 0 && TermsUtil.hasCvTermsUpdate()) {
                activity.checkTermsAgreements();
            } else if (activity.pendingCallback != null) {
                activity.pendingCallback.onDismiss();
            }
        }
    }
}
