/*
 * Handles the result of an OTP check sent by verifyOtpCode, and any error counts as a wrong code.
 * On success, a phone change goes straight on to the account update with no dialog yet. Other
 * purposes show the verified dialog and pass the returned session id on to it.
 */
package com.talrevia.mymazda.activities.auth;

import app.util.AnalyticsTracker;
import app.address.InputValidator;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.ralrerix.ushersdk.OtpPurpose;
import com.ralrerix.ushersdk.UsherException;

class OtpVerifyCallback extends SDMBaseActivity.SingleUsherCallback<String>
{
    final SDMVerifyEnterCodeActivity activity;
    final OtpPurpose purpose;

    OtpVerifyCallback(SDMVerifyEnterCodeActivity activity, OtpPurpose purpose)
    {
        activity.super();
        this.activity = activity;
        this.purpose = purpose;
    }

    @Override
    public void onError(UsherException usherException)
    {
        activity.hideProgress();
        activity.onCodeError();
    }

    @Override
    public void onSuccess(String uuidSessionId)
    {
        // super.onSuccess is not called on this path; the dialog comes from ChangePhoneCallback
        // once updateAccount completes.
        if (purpose == OtpPurpose.UPDATE_PHONE) {
            activity.updatePhoneNumber(InputValidator.joinCountryCodeAndPhone(activity.phoneCountryCode, activity.recipient));
            return;
        }
        super.onSuccess(uuidSessionId);
        int titleRes = R.string.app_verification_dg_til_code_verified;
        int messageRes = R.string.app_verification_dg_ctn_code_verified;
        // Registration and phone verification swap in phone-specific texts and log a success
        // popup. Other purposes, such as RESET_PASSWORD, keep the generic code-verified texts.
        if (purpose == OtpPurpose.REGISTER_ACCOUNT || purpose == OtpPurpose.VERIFY_PHONE) {
            AnalyticsTracker.trackVehicleScreen("verify phone success", "login", null, null, "phone_verification_success_popup", false);
            messageRes = R.string.app_verification_register_dg_ctn_phone_number_verified;
            titleRes = R.string.app_verification_register_dg_til_phone_number_verified;
        }
        // The title resource is passed as both title and subtitle. uuidSessionId reaches the next
        // screen's intent only for fromPage 0 and 1.
        activity.showNextStepDialog(titleRes, titleRes, messageRes, uuidSessionId);
    }
}
