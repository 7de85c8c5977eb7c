/*
 * Completes the health report request started from the inbox detail screen. After the base
 * callback has handled the successful reply, it opens the health report screen with no extras.
 */
package com.talrevia.mymazda.activities.inbox;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.home.SDMHealthReportActivity;
import com.talrevia.mymazda.models.cv.vehicle.SDMHealthReportResponse;

class HealthReportCallback extends SDMBaseActivity.RemoteResponseCallback<SDMHealthReportResponse> {
    final SDMInboxDetailActivity activity;

    HealthReportCallback(SDMInboxDetailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMHealthReportResponse response) {
        super.onSuccess(response);
        var intent = new Intent();
        intent.setClass(activity, SDMHealthReportActivity.class);
        activity.startActivity(intent);
    }
}
