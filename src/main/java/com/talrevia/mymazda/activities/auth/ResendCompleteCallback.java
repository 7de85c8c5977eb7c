/*
 * Restarts the expiry and resend timers once sendOtpForPurpose's request for a new OTP completes,
 * so the countdown begins again for the new code.
 */
package com.talrevia.mymazda.activities.auth;

import com.talrevia.mymazda.activities.SDMBaseActivity;

class ResendCompleteCallback extends SDMBaseActivity.CompleteUsherCallback
{
    final SDMVerifyEnterCodeActivity activity;

    ResendCompleteCallback(SDMVerifyEnterCodeActivity activity)
    {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onComplete()
    {
        super.onComplete();
        activity.startExpiryTimer();
        activity.startResendTimer();
    }
}
