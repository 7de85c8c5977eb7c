/*
 * Handles a successful charge-status request from the inbox detail screen by opening the charge
 * status screen, then closing the detail screen if it is an overlay. activity.super() binds the
 * inherited inner callback to that activity instance.
 */
package com.talrevia.mymazda.activities.inbox;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.map.SDMCPChargeStatusActivity;
import com.talrevia.mymazda.models.cv.map.SDMCPChargeStatusResponse;

class ChargeStatusCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCPChargeStatusResponse> {
    final SDMInboxConductorDetailActivity activity;

    ChargeStatusCallback(SDMInboxConductorDetailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMCPChargeStatusResponse response) {
        super.onSuccess(response);
        Intent intent = new Intent(this.activity, SDMCPChargeStatusActivity.class);
        this.activity.startActivity(intent);
        this.activity.finishIfOverlay();
    }
}
