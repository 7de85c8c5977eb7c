/*
 * Answers the different-country dialog. The first button accepts the invitation through the
 * residence callback's activity; the second does nothing.
 */
package com.talrevia.mymazda.activities;

import app.ui.PairActionCallback;

class DifferentCountryListener implements PairActionCallback {

    final AcceptInvitationResidenceCallback callback;

    DifferentCountryListener(AcceptInvitationResidenceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFirstAction() {
        callback.activity.acceptDifferentCountryInvitation();
    }

    @Override
    public void onSecondAction() {

    }
}
