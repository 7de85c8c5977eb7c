/*
 * Runs after the server reports that a verification code was sent. It opens
 * SDMVerifyEnterCodeActivity with the new address, recipient type EMAIL, and the expiry time taken
 * from the response. The address is read from the activity's newEmailInput when the response
 * arrives, not when the request was made.
 */
package com.talrevia.mymazda.activities.profile;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMVerifyEnterCodeActivity;
import com.talrevia.mymazda.models.auth.SDMEmailOptResponse;
import com.ralrerix.ushersdk.RecipientType;

class EmailCodeSentCallback extends SDMBaseActivity.RemoteResponseCallback<SDMEmailOptResponse> {
    final SDMChangeEmailActivity activity;

    EmailCodeSentCallback(SDMChangeEmailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMEmailOptResponse sdmEmailOptResponse) {
        super.onSuccess(sdmEmailOptResponse);

        Intent intent = new Intent();
        intent.setClass(activity, SDMVerifyEnterCodeActivity.class);
        // The same field text is passed under "email", "recipient" and "showRecipient".
        intent.putExtra("email", activity.newEmailInput.getText());
        intent.putExtra("fromPage", 4);
        intent.putExtra("recipientType", RecipientType.EMAIL);
        intent.putExtra("recipient", activity.newEmailInput.getText());
        intent.putExtra("showRecipient", activity.newEmailInput.getText());
        intent.putExtra("expireTime", sdmEmailOptResponse.getExpirationDateTime());
        activity.startActivity(intent);
    }
}
