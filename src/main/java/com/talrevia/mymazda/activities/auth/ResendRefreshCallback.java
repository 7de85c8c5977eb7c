/*
 * Restarts the expiry and resend timers once the forgot-password request sent by resendPhoneCode
 * completes, giving the resent code a fresh countdown at the current otpValidMillis.
 */
package com.talrevia.mymazda.activities.auth;

import com.talrevia.mymazda.activities.SDMBaseActivity;

class ResendRefreshCallback extends SDMBaseActivity.CompleteUsherCallback
{
    final SDMVerifyEnterCodeActivity activity;

    ResendRefreshCallback(SDMVerifyEnterCodeActivity activity)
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
