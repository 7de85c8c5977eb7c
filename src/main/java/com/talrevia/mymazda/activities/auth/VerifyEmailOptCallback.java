/*
 * On a successful email code send from SDMVerifyEnterEmailActivity, opens the code entry screen
 * for the email recipient. The typed email, re-read through getInputText, fills the email,
 * recipient and showRecipient extras, along with fromPage 0, type EMAIL and the response's
 * expiration time.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMEmailOptResponse;
import com.ralrerix.ushersdk.RecipientType;

/**
 * 回调函数:邮箱验证码发送结果
 */
class VerifyEmailOptCallback extends SDMBaseActivity.RemoteResponseCallback<SDMEmailOptResponse> {
    final SDMVerifyEnterEmailActivity activity;

    VerifyEmailOptCallback(SDMVerifyEnterEmailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMEmailOptResponse response) {
        super.onSuccess(response);

        Intent intent = new Intent();
        intent.setClass(activity, SDMVerifyEnterCodeActivity.class);
        intent.putExtra("email", activity.getInputText(activity.emailInput));
        intent.putExtra("fromPage", 0);
        intent.putExtra("recipientType", RecipientType.EMAIL);
        intent.putExtra("recipient", activity.getInputText(activity.emailInput));
        intent.putExtra("showRecipient", activity.getInputText(activity.emailInput));
        intent.putExtra("expireTime", response.getExpirationDateTime());
        // Started without a result code, unlike the forgot-password path, which uses 120.
        activity.startActivity(intent);
    }
}
