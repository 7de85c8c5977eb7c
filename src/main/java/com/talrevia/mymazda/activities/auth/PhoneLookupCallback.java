/*
 * Handles the result of the account lookup started from the forgot-password username screen. A
 * non-empty phone number opens the verification-method screen, passing along the typed email and
 * that phone. An empty result and an error both show the same "email does not exist" dialog, so
 * the user cannot tell the two cases apart.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;
import android.text.TextUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.ralrerix.ushersdk.UsherException;

class PhoneLookupCallback extends SDMBaseActivity.SingleUsherCallback<String> {
    final SDMVerifyEnterUserNameActivity activity;

    PhoneLookupCallback(SDMVerifyEnterUserNameActivity sdmVerifyEnterUserNameActivity) {
        // Qualified superclass constructor call: the base callback is an inner class of the base
        // activity, so it has to be bound to this activity instance.
        sdmVerifyEnterUserNameActivity.super();
        activity = sdmVerifyEnterUserNameActivity;
    }

    @Override
    public void onError(UsherException error) {
        // Progress was shown by lookupAccount before the request, so it is hidden here before the
        // dialog appears.
        activity.hideProgress();
        activity.showDialog(R.string.app_verification_forgot_password_dg_til_email_invalid,
                R.string.app_verification_forgot_password_dg_ctn_email_not_exist, R.string.app_ok, 0, null);
    }

    @Override
    public void onSuccess(String phone) {
        super.onSuccess(phone);
        // A success with a null or empty phone is treated as "account not found", not as a result
        // to move on with.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent();
            intent.setClass(activity, SDMVerifyChooseMethodActivity.class);
            intent.putExtra("email", activity.usernameInput.getText());
            intent.putExtra("phone", phone);
            activity.startActivity(intent);
        } else {
            activity.showDialog(R.string.app_verification_forgot_password_dg_til_email_invalid,
                    R.string.app_verification_forgot_password_dg_ctn_email_not_exist, R.string.app_ok, 0, null);
        }
    }
}
