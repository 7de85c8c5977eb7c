/*
 * Buttons for the charge-status session-timeout dialog: the first logs out through the activity
 * held by the given ChargeStatusCallback, and the second does nothing.
 */
package com.talrevia.mymazda.activities.map;

import app.ui.PairActionCallback;

class SessionTimeoutListener
        implements PairActionCallback {

    final ChargeStatusCallback statusCallback;

    SessionTimeoutListener(ChargeStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public void onFirstAction() {
        statusCallback.activity.logoutWithMessage((String) null);
    }

    @Override
    public void onSecondAction() {}
}
