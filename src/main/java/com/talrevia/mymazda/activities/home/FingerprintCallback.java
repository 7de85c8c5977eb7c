/*
 * Receives the result of the fingerprint verification that SDMHomeActivity.checkUsher starts, and
 * goes on to the onboarding or vehicle-selection step whether verification succeeds or fails.
 */
package com.talrevia.mymazda.activities.home;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.ralrerix.ushersdk.FingerprintVerificationResult;
import com.ralrerix.ushersdk.UsherException;

class FingerprintCallback extends SDMBaseActivity.FingerprintCallback<FingerprintVerificationResult>
{
    final SDMHomeActivity activity;

    FingerprintCallback(SDMHomeActivity activity)
    {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(FingerprintVerificationResult data)
    {
        // Flag 1 is non-zero, so the first-time biometric prompt in bindViews is not offered
        // again.
        SDMAppDataUtil.getInstance().setFingerPrintFlag(1);
        activity.showOnBoardingOrSelectVehicle();
    }

    @Override
    public void onError(UsherException usherException)
    {
        activity.showOnBoardingOrSelectVehicle();
    }
}
