/*
 * Handles the two buttons of the phone-verification prompt shown by LoginCheckCallback. OK logs
 * the tap and opens the phone-entry screen with fromPage 3, passing the account's mobile number
 * and the email. Cancel only closes, and both buttons finish the code screen.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;

import com.ralrerix.ushersdk.UserEntity;

class PhoneVerificationDialogListener implements PairActionCallback
{
    final LoginCheckCallback owner;
    final UserEntity entity;

    PhoneVerificationDialogListener(LoginCheckCallback loginCheckCallback, UserEntity userEntity)
    {
        owner = loginCheckCallback;
        entity = userEntity;
    }

    @Override
    public void onFirstAction()
    {
        AnalyticsTracker.trackAction("login", null, null, "phone_verification_popup", "popup", "cta", "ok");
        Intent intent = new Intent();
        intent.setClass(owner.activity, SDMVerifyEnterPhoneActivity.class);
        intent.putExtra("fromPage", 3);
        intent.putExtra("phoneNumber", entity.getMobile());
        intent.putExtra("email", owner.activity.email);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }

    @Override
    public void onSecondAction()
    {
        owner.activity.finish();
    }
}
