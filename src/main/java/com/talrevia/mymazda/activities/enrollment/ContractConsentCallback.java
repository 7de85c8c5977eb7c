/*
 * Receives the reply to the consent submission. On an API error it clears all five consent
 * timestamps, so the next terms check starts again at the first consent dialog. On success it
 * marks the terms accepted, sends events, updates take-over mode for TCU-supported vehicles and
 * passes the contract document from the reply to the activity's contract dialog.
 */
package com.talrevia.mymazda.activities.enrollment;

import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.util.ConductorUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVTCResponse;

class ContractConsentCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCVTCResponse> {
    final SDMEnrollStepActivity activity;

    ContractConsentCallback(SDMEnrollStepActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError e) {
        super.onApiError(e);
        activity.primaryConsent = null;
        activity.privacyConsent = null;
        activity.ubiConsent = null;
        activity.ecallConsent = null;
        activity.helpnetConsent = null;
    }

    @Override
    public void onSuccess(SDMCVTCResponse data) {
        super.onSuccess(data);

        // Once this is set, back navigation reloads the vehicle list instead of only closing the
        // activity.
        activity.termsAccepted = true;
        ConductorUtils.sendEventWithData("vehicle-enroll-agree-terms-success", VehicleHelper.formatVinForDisplay(activity.enrollVehicle.getVin()));
        ConductorUtils.sendEvent("agree-cvenroll-terms-process");
        if (FeatureFlags.isTcuSupported(activity.enrollVehicle)) {
            activity.fromTakeOver = data.getEnrollType() == 1;
        }
        activity.showContractDialog(data.getAfterContractWritten());
    }
}
