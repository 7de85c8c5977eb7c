/*
 * Handles completion of an invitation-cancel request from the driver detail screen. It returns the
 * cancelled message id to the calling screen as an OK result, then closes the detail screen.
 */
package com.talrevia.mymazda.activities.driver;

import android.app.Activity;
import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;

class InviteCancelCallback extends SDMBaseActivity.CompleteUsherCallback {
    final SDMDriverDetailActivity activity;
    final String messageId;

    InviteCancelCallback(SDMDriverDetailActivity driverDetailActivity, String messageId) {
        // The base callback is an inner class of the base activity, so this qualified super call
        // makes the detail activity its enclosing instance.
        driverDetailActivity.super();
        this.activity = driverDetailActivity;
        this.messageId = messageId;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        Intent intent = new Intent();
        intent.putExtra("messageId", messageId);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
