/*
 * When the forgot-password code request completes, builds a dialog for the chosen recipient type
 * and shows it with a ConfirmDialogListener that opens the code screen. The activity and type are
 * kept in fields so that listener can read the email, phone and type.
 */
package com.talrevia.mymazda.activities.auth;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.ralrerix.ushersdk.RecipientType;

import app.util.AppUtils;

class SendCodeDialogCallback extends SDMBaseActivity.CompleteUsherCallback {
    final SDMVerifyChooseMethodActivity activity;
    final RecipientType type;

    SendCodeDialogCallback(SDMVerifyChooseMethodActivity activity, RecipientType type) {
        activity.super();
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onComplete() {
        super.onComplete();

        String title, content;
        // EMAIL formats the sent-email message with the activity's email; any other type uses the
        // SMS text with its phone number.
        if (type == RecipientType.EMAIL) {
            title = activity.getString(R.string.app_verification_register_dg_til_email_verification);
            content = AppUtils.format(activity.getString(R.string.app_verification_forgot_password_dg_ctn_sent_email_code), activity.email);
        } else {
            title = activity.getString(R.string.app_login_dg_til_phone_verification);
            content = AppUtils.format(activity.getString(R.string.app_verification_forgot_password_dg_ctn_sent_sms_code), activity.phone);
        }

        activity.showDialog(title, content, R.string.app_ok, 0, new ConfirmDialogListener(this));
    }
}
