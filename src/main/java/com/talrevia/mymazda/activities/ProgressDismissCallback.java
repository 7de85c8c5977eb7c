/*
 * Hides the host activity's progress indicator when the request completes. It overrides onComplete
 * without calling the superclass version.
 */
package com.talrevia.mymazda.activities;

class ProgressDismissCallback extends SDMBaseActivity.CompleteUsherCallback {

    final SDMBaseActivity activity;

    ProgressDismissCallback(SDMBaseActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        this.activity.hideProgress();
    }
}
