/*
 * Handles a fresh email code requested by requestEmailOtp. It stores the reply's expiry time on
 * the activity, sets the shared validity period from it, and restarts the expiry and resend timers
 * so the countdown matches the new code.
 */
package com.talrevia.mymazda.activities.auth;

import app.util.DateFormatUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMEmailOptResponse;

import java.util.Date;

class EmailOtpCallback extends SDMBaseActivity.RemoteResponseCallback<SDMEmailOptResponse>
{
    final SDMVerifyEnterCodeActivity activity;

    EmailOtpCallback(SDMVerifyEnterCodeActivity activity)
    {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMEmailOptResponse response)
    {
        super.onSuccess(response);
        activity.expireTime = response.getExpirationDateTime();
        Date expireDate = DateFormatUtils.parseEmailVerifyExpireTime(activity.expireTime);
        // The period is first reset to 601000 ms (601 s), so an expiry that cannot be parsed or is
        // already past never keeps a value left by an earlier code.
        SDMVerifyEnterCodeActivity.otpValidMillis = 601000;
        if (expireDate != null && expireDate.getTime() > System.currentTimeMillis()) {
            // Example: an expiry 300 s ahead gives about 300000 ms. The difference is cut to int
            // because otpValidMillis is an int.
            SDMVerifyEnterCodeActivity.otpValidMillis = Long.valueOf(expireDate.getTime() - System.currentTimeMillis()).intValue();
        }
        activity.startExpiryTimer();
        activity.startResendTimer();
    }
}
