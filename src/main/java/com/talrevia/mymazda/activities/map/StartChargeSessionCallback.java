/*
 * Handles the reply to a start-charge request from a charge-point station detail. Success records
 * a new session in app data, redraws the detail and polls the session status every 5000 ms. On
 * error, certain extra codes clear the user's charge-point status, and the server's error may be
 * shown.
 */
package com.talrevia.mymazda.activities.map;

import android.text.TextUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeSession;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationModel;

class StartChargeSessionCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

    final SDMCVMapActivity activity;
    final SDMCPChargeStationModel model;

    StartChargeSessionCallback(SDMCVMapActivity activity, SDMCPChargeStationModel model) {
        activity.super();
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        // The new session starts with status "START-REQ" for the chosen station;
        // ChargeStatusCallback compares its charging status with the one captured at each poll.
        SDMAppDataUtil.getInstance().setCpChargeSession(new SDMCPChargeSession("START-REQ", model));
        activity.refreshDetailView();
        // Polling starts here whatever tab is open; startPolling cancels any running timer first.
        activity.startPolling(5000L);
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        // For extra codes "401" and "21", compared without case, the stored user status is cleared
        // and the charge panel is redrawn.
        if (error != null && error.getExtraCode() != null) {
            if (error.getExtraCode().equalsIgnoreCase("401")
                    || error.getExtraCode().equalsIgnoreCase("21")) {
                SDMAppDataUtil.getInstance().setCpUserStatus(null);
                if (activity.poiDetailView != null) activity.poiDetailView.updateChargeStation();
            }
        }
        if (activity.shouldHandleError(error) && activity.shouldShowDialog(error)) {
            // The server's title is used when present, otherwise the generic error title; the
            // dialog appears only when both base checks pass.
            String title = !TextUtils.isEmpty(error.getTitle()) ? error.getTitle() :
                    activity.getString(R.string.app_dg_til_error);
            activity.showDialog(title, error.getError(), R.string.app_ok, 0, null);
        }
    }

}
