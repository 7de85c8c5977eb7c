/*
 * Releases the step waiting in the activity's pendingCallback once a CVTC request ends, on success
 * or on error. On error it hides progress itself; on success it runs the base success handling
 * first.
 */
package com.talrevia.mymazda.activities;

import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVTCResponse;

class CvtcCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCVTCResponse> {

    final SDMBaseActivity activity;

    CvtcCallback(SDMBaseActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        // pendingCallback is optional; when it is null, nothing further runs after the request.
        if (activity.pendingCallback != null) {
            activity.pendingCallback.onDismiss();
        }
    }

    @Override
    public void onSuccess(SDMCVTCResponse response) {
        super.onSuccess(response);
        if (activity.pendingCallback != null) {
            activity.pendingCallback.onDismiss();
        }
    }
}
