/*
 * Handles a successful email change. It sends a "user-change-email" tracking event carrying the
 * new address, then asks the change-email screen to show its success dialog.
 */
package com.talrevia.mymazda.activities.profile;

import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;

class EmailChangeCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMChangeEmailActivity activity;
    final String email;

    EmailChangeCallback(SDMChangeEmailActivity activity, String email) {
        // The qualified super call ties this inner-class callback to the given activity instance.
        activity.super();
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        ConductorUtils.sendEventWithParams(
                "user-change-email",
                TrackingParams.buildEmailParams("user-change-email", email)
        );

        activity.showChangeSuccessDialog(email);
    }
}
