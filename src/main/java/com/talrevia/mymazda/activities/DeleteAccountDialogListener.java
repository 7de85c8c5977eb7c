/*
 * Reacts to the buttons of the account deletion success dialog. It branches on the deletion case
 * stored in the DeleteAccountCallback it was built with, and uses that callback's activity to open
 * the next screen.
 */
package com.talrevia.mymazda.activities;

import android.content.Intent;

import app.address.InboxBootstrap;
import app.ui.PairActionCallback;

import com.talrevia.mymazda.activities.auth.SDMLoginActivity;
import com.talrevia.mymazda.activities.auth.SDMVerifyEnterEmailActivity;
import com.talrevia.mymazda.constants.DeleteAccountEnum;

class DeleteAccountDialogListener implements PairActionCallback {

    final DeleteAccountCallback callback;

    DeleteAccountDialogListener(DeleteAccountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFirstAction() {
        // In the cross-border login case the inbox is reset and the email entry screen opens with
        // fromPage 0. The current activity stays open.
        if (callback.accountEnum == DeleteAccountEnum.CROSS_BORDER_LOGIN) {
            InboxBootstrap.resetInbox();
            Intent intent = new Intent();
            intent.setClass(callback.activity, SDMVerifyEnterEmailActivity.class);
            intent.putExtra("fromPage", 0);
            callback.activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            // In every other case NEW_TASK with CLEAR_TASK clears the existing task, so the login
            // screen becomes the only activity. finish then closes this one too.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.setClass(callback.activity, SDMLoginActivity.class);
            callback.activity.startActivity(intent);
            callback.activity.finish();
        }
    }

    @Override
    public void onSecondAction() {
        // Only the cross-border login case acts here, by resetting the inbox; every other case
        // does nothing.
        if (callback.accountEnum == DeleteAccountEnum.CROSS_BORDER_LOGIN) {
            InboxBootstrap.resetInbox();
        }
    }
}
