/*
 * Reacts to the confirm button of the code-sent dialog by opening the code entry screen for a
 * result with request code 120, which SDMVerifyChooseMethodActivity checks on return; the second
 * action does nothing.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import app.ui.PairActionCallback;

import com.ralrerix.ushersdk.RecipientType;

class ConfirmDialogListener implements PairActionCallback {
    final SendCodeDialogCallback callback;

    ConfirmDialogListener(SendCodeDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFirstAction() {
        Intent intent = new Intent();
        intent.setClass(callback.activity, SDMVerifyEnterCodeActivity.class);
        intent.putExtra("fromPage", 1);
        intent.putExtra("email", callback.activity.email);
        // The recipient extra is the email for both types; only showRecipient switches to the
        // phone number when the type is not EMAIL.
        intent.putExtra("recipient", callback.activity.email);
        intent.putExtra("showRecipient", callback.type == RecipientType.EMAIL ? callback.activity.email : callback.activity.phone);
        intent.putExtra("recipientType", callback.type);
        callback.activity.startActivityForResult(intent, 120);
    }

    @Override
    public void onSecondAction() {

    }
}
