/*
 * Handles the reply to an OTP request for the vehicle. On completion it starts the code countdown
 * and, unless this was a resend, advances one step to the code entry view.
 */
package com.talrevia.mymazda.activities.enrollment;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.ralrerix.ushersdk.UsherException;

class UsherVerifyCallback extends SDMBaseActivity.CompleteUsherCallback {
    final SDMEnrollStepActivity activity;
    final boolean isResend;

    UsherVerifyCallback(SDMEnrollStepActivity activity, boolean isResend) {
        activity.super();
        this.activity = activity;
        this.isResend = isResend;
    }

    @Override
    public void onComplete() {
        super.onComplete();

        activity.step3View.startCountDown();
        if (!isResend) {
            activity.stepIndex++;
            activity.goToStep(1);

        }
    }

    @Override
    public void onError(UsherException e) {
        activity.hideProgress();
        // The base error handling runs only when both handleUsherError calls return true.
        if (activity.handleUsherError(activity.enrollVehicle, e, "400S19", false)) {
            if (activity.handleUsherError(activity.enrollVehicle, e, "400S25", false)) {
                super.onError(e);
            }
        }
    }
}
