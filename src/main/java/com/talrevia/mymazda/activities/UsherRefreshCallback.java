/*
 * Sends the user to the login screen through logoutToLogin when an Usher operation ends, whether
 * it completes or fails. On error it hides progress itself; on completion it runs the base
 * completion first.
 */
package com.talrevia.mymazda.activities;

import com.ralrerix.ushersdk.UsherException;

class UsherRefreshCallback extends SDMBaseActivity.CompleteUsherCallback {

    final SDMBaseActivity activity;

    UsherRefreshCallback(SDMBaseActivity activity) {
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
