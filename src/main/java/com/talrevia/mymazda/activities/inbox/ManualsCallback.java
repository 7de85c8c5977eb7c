/*
 * Receives the owner-manuals response requested by the inbox detail screen and opens the manuals
 * menu with the whole response passed under the "manuals" extra. The detail screen is closed
 * afterwards only when it is shown as an overlay.
 */
package com.talrevia.mymazda.activities.inbox;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuMMEManualsActivity;
import com.talrevia.mymazda.models.services.mme.SDMMMEManualsResponse;

class ManualsCallback extends SDMBaseActivity.RemoteResponseCallback<SDMMMEManualsResponse> {
    final SDMInboxConductorDetailActivity activity;

    ManualsCallback(SDMInboxConductorDetailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMMMEManualsResponse response) {
        super.onSuccess(response);
        Intent intent = new Intent(this.activity, SDMMenuMMEManualsActivity.class);
        intent.putExtra("manuals", response);
        this.activity.startActivity(intent);
        this.activity.finishIfOverlay();
    }
}
