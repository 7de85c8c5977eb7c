/*
 * Finishes a phone-number change once the account update completes. It stores the new country code
 * and number in the cached profile, sends a tracking event with the joined number, and shows the
 * success dialog; showNextStepDialog then chooses what OK does by fromPage.
 */
package com.talrevia.mymazda.activities.auth;

import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class ChangePhoneCallback extends SDMBaseActivity.CompleteUsherCallback
{
    final SDMVerifyEnterCodeActivity activity;
    final String phoneNumber;

    ChangePhoneCallback(SDMVerifyEnterCodeActivity activity, String phoneNumber)
    {
        // activity.super() makes the activity the enclosing instance of this callback, since
        // CompleteUsherCallback is an inner class of SDMBaseActivity.
        activity.super();
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onComplete()
    {
        super.onComplete();
        // The profile gets activity.countryCode and the bare recipient, while phoneNumber, which
        // is only used for tracking, was already joined with phoneCountryCode in
        // OtpVerifyCallback.
        SDMAppDataUtil.getInstance().updateProfilePhone(activity.countryCode, activity.recipient);
        ConductorUtils.sendEventWithParams("user-change-mobile", TrackingParams.buildPhoneParams("user-change-mobile", phoneNumber));
        activity.showNextStepDialog(R.string.app_verification_dg_til_phone_number_changed, R.string.app_verification_dg_stil_phone_number_verified, R.string.app_verification_dg_ctn_phone_number_verified, null);
    }
}
