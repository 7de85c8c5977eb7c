/*
 * Hides progress and then calls the caller's DismissCallback, whether the contents request
 * succeeds or fails, so the caller's next step runs in both cases.
 */
package com.talrevia.mymazda.activities;

import app.ui.DismissCallback;

import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;

class ContentsCompleteCallback extends SDMBaseActivity.RemoteResponseCallback<SDMContentsResponse> {

    final DismissCallback dismissCallback;
    final SDMBaseActivity activity;

    ContentsCompleteCallback(SDMBaseActivity activity, DismissCallback dismissCallback) {
        activity.super();
        this.activity = activity;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        // dismissCallback is used without a null check, so callers must supply one.
        this.dismissCallback.onDismiss();
    }

    @Override
    public void onSuccess(SDMContentsResponse response) {
        activity.hideProgress();
        this.dismissCallback.onDismiss();
    }
}
