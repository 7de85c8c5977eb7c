/*
 * Completion callback for the OTP request sent from the phone entry screen. On completion it opens
 * the code-entry screen for a result with request code 120, passing the flow, both the stripped
 * and the displayed number, the email, both country codes and the OTP purpose. The phone
 * activity's onActivityResultHook then handles the result.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import app.address.InputValidator;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.ralrerix.ushersdk.OtpPurpose;
import com.ralrerix.ushersdk.RecipientType;

class SendCodeCallback extends SDMBaseActivity.CompleteUsherCallback {
    final SDMVerifyEnterPhoneActivity activity;
    final OtpPurpose purpose;

    SendCodeCallback(SDMVerifyEnterPhoneActivity sdmVerifyEnterPhoneActivity, OtpPurpose otpPurpose) {
        // Qualified superclass constructor call, needed because the base callback is an inner
        // class bound to the activity instance.
        sdmVerifyEnterPhoneActivity.super();
        activity = sdmVerifyEnterPhoneActivity;
        purpose = otpPurpose;
    }
    @Override
    public void onComplete() {
        super.onComplete();
        Intent intent = new Intent();
        intent.setClass(activity, SDMVerifyEnterCodeActivity.class);
        intent.putExtra("fromPage", activity.fromPage);
        // "recipient" is the number with formatting stripped, while "showRecipient" keeps the text
        // exactly as typed, for display.
        intent.putExtra("recipient", InputValidator.stripPhoneFormatting(activity.phoneInput.getText()));
        intent.putExtra("showRecipient", activity.phoneInput.getText());
        intent.putExtra("email", activity.email);
        intent.putExtra("recipientType", RecipientType.PHONE);
        intent.putExtra("phoneCountryCode", activity.phoneCountryCode);
        intent.putExtra("countryCode", activity.countryCode);
        intent.putExtra("otpPurpose", purpose);
        // The request code must stay 120, because onActivityResultHook only reacts to that value.
        activity.startActivityForResult(intent, 120);
    }

}
