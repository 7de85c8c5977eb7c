/*
 * Handles the charge-session refresh that pull-to-refresh starts on SDMCPChargeStatusActivity. On
 * both success and error it stops the refresh spinner; on success it also reloads the cached data
 * and redraws the charge figures.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMCPChargeStatusResponse;

class ChargeSessionCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCPChargeStatusResponse> {
    final SDMCPChargeStatusActivity activity;

    ChargeSessionCallback(final SDMCPChargeStatusActivity activity) {
        // activity.super() is the qualified superclass constructor call that binds the inner
        // RemoteResponseCallback to this activity instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError commonError) {
        super.onApiError(commonError);
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(SDMCPChargeStatusResponse result) {
        super.onSuccess(result);
        activity.refreshLayout.setRefreshing(false);
        // The snapshots must be reloaded before the redraw, or updateChargeInfo would show the old
        // session.
        activity.loadChargeData();
        activity.updateChargeInfo();
    }
}
