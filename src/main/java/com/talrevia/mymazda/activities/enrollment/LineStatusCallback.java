/*
 * Routes the line-status reply at the start of TCU enrollment. Status 0 and status 2 each show a
 * dialog whose OK button backs out of the activity. A null or any other value continues, either to
 * the plan-status check when the feature flag requires one, or straight to the terms and consent
 * check.
 */
package com.talrevia.mymazda.activities.enrollment;

import app.address.FeatureFlags;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.vehicle.SDMLineStatusResponse;

class LineStatusCallback extends SDMBaseActivity.RemoteResponseCallback<SDMLineStatusResponse> {
    final SDMEnrollStepActivity activity;

    LineStatusCallback(SDMEnrollStepActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMLineStatusResponse data) {
        super.onSuccess(data);
        // Example: a reply of 1 skips both dialogs; with the plan check required it calls
        // checkPlanStatus, whose own reply then decides whether the terms check runs.
        Integer lineStatus = data.getLineStatus();
        if (lineStatus != null && lineStatus == 0) {
            activity.showDialog(R.string.app_enroll_dg_til_line_open_process,
                    R.string.app_enroll_dg_ctn_line_open_process,
                    R.string.app_ok, 0,
                    new LineOpenDialogListener(LineStatusCallback.this));
        } else {
            if (lineStatus != null && lineStatus == 2) {
                activity.showDialog(R.string.app_enroll_dg_til_line_cancellation_process,
                        R.string.app_enroll_dg_ctn_line_cancellation_process,
                        R.string.app_ok, 0,
                        new LineCancelDialogListener(LineStatusCallback.this));
            } else {
                if (FeatureFlags.requiresPlanCheck()) {
                    activity.checkPlanStatus();
                } else {
                    activity.runAfterDismiss(() -> activity.checkTermsAgreement());
                }
            }
        }
    }
}
