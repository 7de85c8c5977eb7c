/*
 * Button handler for InboxListCallback's session-timeout dialog: confirming forces logout through
 * the fragment, and the second action does nothing.
 */
package app.events;

import app.ui.PairActionCallback;

class SessionTimeoutListener implements PairActionCallback {
    final InboxListCallback parent;

    SessionTimeoutListener(InboxListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFirstAction() {
        parent.owner.forceLogout();
    }

    @Override
    public void onSecondAction() {

    }
}
