/*
 * On success, hides progress and calls the caller's dismiss callback. On an API error, runs the
 * base error handling and clears the stored TAC info, without calling the dismiss callback.
 */
package com.talrevia.mymazda.activities;

import app.ui.DismissCallback;

import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class TacCallback extends SDMBaseActivity.RemoteResponseCallback<SDMTacResponse> {

    final DismissCallback dismissCallback;
    final SDMBaseActivity activity;

    TacCallback(SDMBaseActivity activity, DismissCallback dismissCallback) {
        activity.super();
        this.activity = activity;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public void onSuccess(SDMTacResponse response) {
        activity.hideProgress();
        this.dismissCallback.onDismiss();
    }

    @Override
    public void onApiError(SDMCommonError error) {
        super.onApiError(error);
        // The base handling runs before the stored TAC info is cleared to null.
        SDMAppDataUtil.getInstance().setTacInfo(null);
    }
}
