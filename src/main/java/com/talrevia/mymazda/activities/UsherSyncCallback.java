/*
 * Behaves exactly like UsherRefreshCallback: on completion or error it ends in logoutToLogin. On
 * error it hides progress first; on completion the base completion runs first.
 */
package com.talrevia.mymazda.activities;

import com.ralrerix.ushersdk.UsherException;

class UsherSyncCallback extends SDMBaseActivity.CompleteUsherCallback {

    final SDMBaseActivity activity;

    UsherSyncCallback(SDMBaseActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onError(UsherException e) {
        activity.hideProgress();
        activity.logoutToLogin();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        activity.logoutToLogin();
    }
}
