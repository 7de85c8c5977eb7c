/*
 * Sends the EV vehicle status group fetch to refreshTabData, and on an API error separates an
 * expired session from other failures.
 */
package com.talrevia.mymazda.activities.inbox;

import app.address.InboxHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.constants.HttpCodeEnum;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxListResponse;

import java.util.ArrayList;

class SessionAwareInboxCallback extends SDMBaseActivity.ApiCallback<SDMInboxListResponse> {
    final SDMInboxActivity activity;

    SessionAwareInboxCallback(SDMInboxActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        // A refresh-token or access-token error code shows the session timeout dialog and leaves
        // the tab as it was. Any other error, or a null error, reloads the EV vehicle status tab
        // with an empty list.
        if (error != null && (error.getErrorCode() == HttpCodeEnum.REFRESH_TOKEN_ERROR.errorCode() || error.getErrorCode() == HttpCodeEnum.ACCESS_TOKEN_ERROR.errorCode())) {
            activity.showDialog(activity.getString(R.string.app_dg_til_session_time_out), activity.getString(R.string.app_dg_ctn_session_time_out), R.string.app_ok, 0, new SessionTimeoutCallback(this));
        } else {
            activity.refreshTabData(InboxHelper.getEvVehicleStatusGroupCode(), new ArrayList<>());
        }
    }

    @Override
    public void onSuccess(SDMInboxListResponse response) {
        super.onSuccess(response);
        activity.refreshTabData(InboxHelper.getEvVehicleStatusGroupCode(), response.getInboxInfos());
    }
}
