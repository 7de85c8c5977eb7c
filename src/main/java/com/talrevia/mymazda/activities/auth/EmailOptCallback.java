/*
 * Opens the code-entry screen after the one-time email code request sent by sendEmailOtp succeeds.
 * It passes the address, the recipient type and the server's expiration time to that screen.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMEmailOptResponse;
import com.ralrerix.ushersdk.RecipientType;

class EmailOptCallback extends SDMBaseActivity.RemoteResponseCallback<SDMEmailOptResponse> {
    final SDMLoginActivity loginActivity;
    final String curEmail;

    EmailOptCallback(final SDMLoginActivity loginActivity, final String curEmail) {
        loginActivity.super();
        this.loginActivity = loginActivity;
        this.curEmail = curEmail;
    }

    @Override
    public void onSuccess(SDMEmailOptResponse inputData) {
        super.onSuccess(inputData);
        // Clearing navigatingAway keeps onStartHook from wiping the login fields when the user
        // comes back from code entry.
        loginActivity.navigatingAway = false;
        Intent codeIntent = new Intent();
        codeIntent.setClass(loginActivity, SDMVerifyEnterCodeActivity.class);
        codeIntent.putExtra("email", curEmail);
        // The same address fills the email, recipient and shown-recipient extras.
        codeIntent.putExtra("fromPage", 5);
        codeIntent.putExtra("recipientType", RecipientType.EMAIL);
        codeIntent.putExtra("recipient", curEmail);
        codeIntent.putExtra("showRecipient", curEmail);
        codeIntent.putExtra("expireTime", inputData.getExpirationDateTime());
        loginActivity.startActivity(codeIntent);
    }
}
