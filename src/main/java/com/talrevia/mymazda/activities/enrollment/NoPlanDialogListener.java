/*
 * Listener for the no-subscription-plan dialog; its first button calls the activity's
 * onBackPressed, so the user leaves enrollment instead of continuing.
 */
package com.talrevia.mymazda.activities.enrollment;

import app.ui.PairActionCallback;

class NoPlanDialogListener implements PairActionCallback {
    final BasePlanStatusCallback callback;

    NoPlanDialogListener(BasePlanStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFirstAction() {
        callback.activity.onBackPressed();
    }

    @Override
    public void onSecondAction() {

    }
}
