/*
 * Handles the reply to marking the health-report alert read. On success it records that alert as
 * read in SDMInboxDataUtil, reloads the activity's cached selection, and shows the warning banner
 * with its title or hides it if no warning remains.
 */
package com.talrevia.mymazda.activities.home;

import android.view.View;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;

class AlertReadCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMHealthReportActivity activity;

    AlertReadCallback(SDMHealthReportActivity mActivity) {
        // The qualified mActivity.super() call is needed because RemoteResponseCallback is an
        // inner class of SDMBaseActivity, so it must be bound to an enclosing activity.
        mActivity.super();
        activity = mActivity;
    }

    @Override
    public void onApiError(SDMCommonError error) {

    }

    @Override
    public void onSuccess(SDMBaseResponse data) {
        SDMInboxDataUtil.getInstance().readHomeAlertInboxInfo(activity.inboxInfo.getInboxId());
        activity.loadSelectedData();
        if (activity.inboxInfo != null) {
            activity.maintenanceWarningView.setVisibility(View.VISIBLE);
            activity.maintenanceWarningView.setTitle(activity.inboxInfo.getMessageTitle());
        } else {
            activity.maintenanceWarningView.setVisibility(View.GONE);
        }
    }
}
