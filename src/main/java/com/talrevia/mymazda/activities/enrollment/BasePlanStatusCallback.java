/*
 * Handles the plan-status reply during enrollment: a status of 1 stops the flow with a dialog
 * whose OK button backs out of the activity, and a null or any other status continues to the terms
 * and consent check.
 */
package com.talrevia.mymazda.activities.enrollment;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.vehicle.SDMBasePlanStatusResponse;

class BasePlanStatusCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBasePlanStatusResponse> {
    final SDMEnrollStepActivity activity;

    BasePlanStatusCallback(SDMEnrollStepActivity activity) {
        // The superclass is an inner class of SDMBaseActivity, so the enrolling activity must be
        // given as its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBasePlanStatusResponse response) {
        super.onSuccess(response);

        Integer planStatus = response.getBasePlanStatus();
        if (planStatus != null && planStatus == 1) {
            activity.showDialog(R.string.app_enroll_dg_til_no_subscription_plan,
                    R.string.app_enroll_dg_ctn_no_subscription_plan,
                    R.string.app_ok, 0,
                    new NoPlanDialogListener(this));
        } else {
            activity.runAfterDismiss(() -> activity.checkTermsAgreement());
        }
    }
}
