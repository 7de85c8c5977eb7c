/*
 * On a successful invitation reply, runs the base success handling. It then returns RESULT_OK with
 * the invitation VIN, code and available service that the activity read from its starting intent,
 * and closes the screen.
 */
package com.talrevia.mymazda.activities.auth;

import android.app.Activity;
import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVTCResponse;

class InvitationCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCVTCResponse>  {
    InvitationCallback(SDMTermsConditionActivity activity) {
        activity.super();
        this.activity = activity;
    }
    final SDMTermsConditionActivity activity;

    @Override
    public void onSuccess(SDMCVTCResponse response) {
        super.onSuccess(response);

        Intent data = new Intent();
        // These activity fields are package-private so that this callback can read them.
        data.putExtra("invitationVin", activity.invitationVin);
        data.putExtra("invitationCode", activity.invitationCode);
        data.putExtra("availableService", activity.availableService);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
