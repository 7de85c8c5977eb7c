/*
 * Stores the inbox list returned for the health report screen in SDMInboxDataUtil. It then reloads
 * the activity's selection so inboxInfo reflects the new list, and shows or hides the warning
 * banner to match.
 */
package com.talrevia.mymazda.activities.home;

import android.view.View;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxListResponse;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;

class InboxListCallback extends SDMBaseActivity.RemoteResponseCallback<SDMInboxListResponse> {
    final SDMHealthReportActivity activity;

    InboxListCallback(SDMHealthReportActivity mActivity) {
        mActivity.super();
        activity = mActivity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
    }

    @Override
    public void onSuccess(SDMInboxListResponse data) {
        SDMInboxDataUtil.getInstance().setInboxHomeAlertList(data.getInboxInfos());

        // This must follow the store above, because loadSelectedData picks inboxInfo out of the
        // cached inbox list.
        activity.loadSelectedData();
        if (activity.inboxInfo != null) {
            activity.maintenanceWarningView.setVisibility(View.VISIBLE);
            activity.maintenanceWarningView.setTitle(activity.inboxInfo.getMessageTitle());
        } else {
            activity.maintenanceWarningView.setVisibility(View.GONE);
        }
    }
}
