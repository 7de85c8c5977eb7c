/*
 * Handles a finished password change: after the base completion handling it logs a change-password
 * event and has the activity show its success dialog, whose button logs the user out.
 */
package com.talrevia.mymazda.activities.profile;

import app.util.ConductorUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;

class ChangePasswordCallback extends SDMBaseActivity.CompleteUsherCallback {
    final SDMChangePasswordActivity activity;

    ChangePasswordCallback(SDMChangePasswordActivity activity) {
        // The base callback is an inner class of the activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        ConductorUtils.sendEventOnly("change-password");
        activity.showPasswordChangedDialog();
    }
}
