/*
 * After an Usher operation completes, sends the "accept-invitation-process" event and passes the
 * stored VIN and message ID to processAcceptedInvitation. Errors follow the base
 * CompleteUsherCallback.
 */
package com.talrevia.mymazda.activities;

import app.util.ConductorUtils;

class InvitationProcessCallback extends SDMBaseActivity.CompleteUsherCallback {

    final SDMBaseActivity activity;
    final String vin;
    final String messageId;

    InvitationProcessCallback(SDMBaseActivity activity, String vin, String messageId) {
        activity.super();
        this.activity = activity;
        this.vin = vin;
        this.messageId = messageId;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        ConductorUtils.sendEvent("accept-invitation-process");
        activity.processAcceptedInvitation(vin, messageId);
    }
}
