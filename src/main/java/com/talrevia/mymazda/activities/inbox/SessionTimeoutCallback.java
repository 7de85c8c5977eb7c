/*
 * Answers the session timeout dialog: the first button logs out through the activity held by the
 * inbox callback, and the second does nothing.
 */
package com.talrevia.mymazda.activities.inbox;

import app.ui.PairActionCallback;

class SessionTimeoutCallback implements PairActionCallback {
    final SessionAwareInboxCallback callback;

    SessionTimeoutCallback(SessionAwareInboxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFirstAction() {
        callback.activity.logout(null);
    }

    @Override
    public void onSecondAction() {

    }
}
