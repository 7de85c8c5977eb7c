/*
 * Closes the invite screen with `RESULT_OK` when the success dialog's OK button is tapped, and
 * ignores the second action because that dialog has no second button.
 */
package com.talrevia.mymazda.activities.driver;

import android.app.Activity;

import app.ui.PairActionCallback;

class SuccessDialogListener implements PairActionCallback {
    final InviteSendCallback inviteSendCallback;

    SuccessDialogListener(InviteSendCallback inviteSendCallback) {
        this.inviteSendCallback = inviteSendCallback;
    }

    @Override
    public void onFirstAction() {
        // The result is set before `finish()` so the calling screen receives `RESULT_OK`.
        inviteSendCallback.activity.setResult(Activity.RESULT_OK);
        inviteSendCallback.activity.finish();
    }

    @Override
    public void onSecondAction() {

    }
}
