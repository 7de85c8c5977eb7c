/*
 * Handles the reply to a pull-to-refresh health report request, and either outcome stops the
 * refresh spinner after the base handling. Success also sends a tracking event, reloads the cached
 * selection, redraws every report field and then requests the inbox list.
 */
package com.talrevia.mymazda.activities.home;

import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.vehicle.SDMHealthReportResponse;

class ReportUpdateCallback extends SDMBaseActivity.RemoteResponseCallback<SDMHealthReportResponse> {
    final SDMHealthReportActivity activity;

    ReportUpdateCallback(SDMHealthReportActivity mActivity) {
        mActivity.super();
        activity = mActivity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        super.onApiError(error);
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(SDMHealthReportResponse data) {
        super.onSuccess(data);
        ConductorUtils.sendEventWithParams("health-report-update", TrackingParams.buildHealthReportParams("health-report-update"));
        activity.refreshLayout.setRefreshing(false);
        activity.loadSelectedData();
        activity.updateReportViews();
        // This runs last, so the banner update from InboxListCallback lands after the report
        // redraw.
        activity.fetchInboxList();
    }
}
