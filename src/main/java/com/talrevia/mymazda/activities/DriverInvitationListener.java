/*
 * Handles accept and reject on the pending driver invitation dialog. Each tap logs an analytics
 * event, then acts on the messageEntity that PendingInvitationCallback stored on the activity.
 */
package com.talrevia.mymazda.activities;

import android.text.TextUtils;

import app.address.FeatureFlags;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;

import java.util.Map;

class DriverInvitationListener implements PairActionCallback {

    final PendingInvitationCallback callback;
    final Map extras;

    DriverInvitationListener(PendingInvitationCallback callback, Map extras) {
        this.callback = callback;
        this.extras = extras;
    }

    @Override
    public void onFirstAction() {
        AnalyticsTracker.trackPoiAction("remote", null, null, null,
                null, null, null, "driver_invitation_popup",
                "invite", "cta", "accept");
        // Accept goes on only when the extras carry a non-empty "vin"; otherwise the tap is logged
        // and nothing else happens.
        if (extras != null && !TextUtils.isEmpty((CharSequence) extras.get("vin"))) {
            // When the residence check flag is set, acceptance goes through
            // acceptInvitationForMarket instead of acceptInvitation.
            if (FeatureFlags.isResidenceCheckRequired()) {
                callback.activity.acceptInvitationForMarket(callback.activity.messageEntity);
            } else {
                callback.activity.acceptInvitation(callback.activity.messageEntity);
            }
        }
    }

    @Override
    public void onSecondAction() {
        AnalyticsTracker.trackPoiAction("remote", null, null, null,
                null, null, null, "driver_invitation_popup",
                "invite", "button", "reject");
        // Reject sends the message body, not the entity, and needs messageEntity to be non-null.
        callback.activity.rejectInvitation(callback.activity.messageEntity.getBody());
    }
}
