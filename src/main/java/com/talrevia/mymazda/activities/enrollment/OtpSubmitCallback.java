/*
 * Handles the result of verifying the entered OTP, the last enrollment step. A failure marks the
 * code input as erroneous and passes the error to the shared handler. Success sends enrollment
 * events and records the enrolled time, then either reloads the vehicle list or opens
 * SDMEnrollProcessActivity.
 */
package com.talrevia.mymazda.activities.enrollment;

import android.content.Intent;

import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.util.ConductorUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.ralrerix.ushersdk.UsherException;

class OtpSubmitCallback extends SDMBaseActivity.SingleUsherCallback<String> {
    final SDMEnrollStepActivity activity;

    OtpSubmitCallback(SDMEnrollStepActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onError(UsherException e) {
        activity.hideProgress();
        activity.step3View.showErrorState();
        activity.handleUsherError(activity.enrollVehicle, e, "400S20", false);
    }

    @Override
    public void onSuccess(String finCode) {
        ConductorUtils.sendEventWithData("vehicle-enroll-success", VehicleHelper.formatVinForDisplay(activity.enrollVehicle.getVin()));
        ConductorUtils.sendEvent("enroll-process");
        ConductorUtils.sendEnrolledTime(VehicleHelper.formatVinForDisplay(activity.enrollVehicle.getVin()));
        // Helpnet markets, and TCU vehicles not in take-over mode, go back to vehicle selection;
        // every other case, including a take-over, opens the process screen and finishes this
        // activity.
        if (FeatureFlags.isHelpnetMarket() || (FeatureFlags.isTcuSupported(activity.enrollVehicle) && !activity.fromTakeOver)) {
            activity.reloadVehicles();
        } else {
            super.onSuccess("");
            Intent vintent = new Intent();
            vintent.setClass(activity, SDMEnrollProcessActivity.class);
            activity.startActivity(vintent);
            activity.finish();
        }
    }
}
