/*
 * OK on the phone verification dialog records the action and opens the phone entry screen, passing
 * the user's mobile number and the login user id as the email. Cancel does nothing.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;

import com.ralrerix.ushersdk.UserEntity;

class PhoneVerifyListener implements PairActionCallback
{
    final PhoneVerificationCallback outer;
    /**
     * The usher user from PhoneVerificationCallback; only its mobile number is read.
     */
    final UserEntity user;

    PhoneVerifyListener(final PhoneVerificationCallback outer,
                        final UserEntity user)
    {
        this.outer = outer;
        this.user = user;
    }

    @Override
    public void onFirstAction() {
        AnalyticsTracker.trackAction("login",null, null, "phone_verification_popup",
                "popup", "cta", "ok");
        // navigatingAway is cleared so that onStartHook keeps the login fields when the user
        // returns.
        outer.loginActivity.navigatingAway = false;
        Intent phoneIntent = new Intent();
        phoneIntent.setClass(outer.loginActivity, SDMVerifyEnterPhoneActivity.class);
        phoneIntent.putExtra("fromPage", 3);
        phoneIntent.putExtra("phoneNumber", user.getMobile());
        phoneIntent.putExtra("email", outer.loginActivity.userId);
        outer.loginActivity.startActivity(phoneIntent);
    }

    @Override
    public void onSecondAction() {
    }
}
