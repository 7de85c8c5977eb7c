/*
 * Handles each poll of the charge-point session status. It compares the session captured when the
 * poll was sent with the session in app data when the reply arrives. It redraws the detail view
 * when the status changed and slows polling once charging begins. Token errors stop polling and
 * show a timeout dialog whose SessionTimeoutListener reads this callback's activity field to log
 * out.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.constants.HttpCodeEnum;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMCPChargeStatusResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeSession;

class ChargeStatusCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMCPChargeStatusResponse> {

    final SDMCVMapActivity activity;
    final SDMCPChargeSession session;

    ChargeStatusCallback(SDMCVMapActivity activity, SDMCPChargeSession session) {
        activity.super();
        this.activity = activity;
        this.session = session;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        // Errors other than the two token errors are ignored, so the timer keeps polling at its
        // current period.
        if (error != null && (error.getErrorCode() == HttpCodeEnum.REFRESH_TOKEN_ERROR.errorCode()
                || error.getErrorCode() == HttpCodeEnum.ACCESS_TOKEN_ERROR.errorCode())) {
            activity.stopPolling();
            activity.showDialog(activity.getString(R.string.app_dg_til_session_time_out),
                    activity.getString(R.string.app_dg_ctn_session_time_out),
                    R.string.app_ok, 0, new SessionTimeoutListener(this));
        }
    }

    @Override
    public void onSuccess(SDMCPChargeStatusResponse response) {
        SDMCPChargeSession currentSession = SDMAppDataUtil.getInstance().getCpChargeSession();
        // A null captured session means no session was known when the poll was sent, so any reply
        // triggers a redraw; otherwise only a change in charging status does.
        if (session == null ||
                (currentSession != null && session.getChargingStatus() != currentSession.getChargingStatus())) {
            activity.refreshDetailView();
        }
        // Poll less often once charging has started
        if (currentSession != null && currentSession.isCharging()) {
            // Only the first reply that sees charging after a non-charging capture restarts the
            // timer. Example: the capture is not charging and the current session is charging, so
            // startPolling(30000L) runs. The next poll captures a charging session, so it skips
            // this and the 30000 ms period is not reset each time.
            if (session == null || !session.isCharging()) {
                activity.startPolling(30000L);
            }
        }
    }



}
