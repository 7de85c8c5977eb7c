/*
 * Reacts to the result of a remote request on the registration screen by building a fresh
 * SDMRemoteViewModel on the register activity and asking it to update the country, passing a null
 * StartCallback.
 */
package com.talrevia.mymazda.activities.auth;

import app.ui.StartCallback;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

/**
 * Runs the country update whether the user status fetch succeeds or fails, so a failed fetch never
 * skips it.
 */
class RegisterRemoteRefreshCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMRegisterActivity registerActivity;

    RegisterRemoteRefreshCallback(SDMRegisterActivity activity) {
        // The qualified super call binds the inner base callback to this register activity as its
        // enclosing instance.
        activity.super();
        this.registerActivity = activity;
    }

    /**
     * The error is neither inspected nor shown here.
     */
    @Override
    public void onApiError(SDMCommonError error) {
        (new SDMRemoteViewModel(this.registerActivity)).updateCountryAndNotify((StartCallback) null);
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        (new SDMRemoteViewModel(this.registerActivity)).updateCountryAndNotify((StartCallback) null);
    }
}
