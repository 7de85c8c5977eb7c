/*
 * Once the invite message update completes, drops that invite from the cached driver list, then
 * redraws the list and rechecks the invite button limit.
 */
package com.talrevia.mymazda.activities.driver;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class RemoveDriverMessageCallback extends SDMBaseActivity.CompleteUsherCallback {
    final SDMDriverListActivity activity;
    final String messageId;

    RemoveDriverMessageCallback(SDMDriverListActivity activity, String messageId) {
        activity.super();
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void onComplete() {
        super.onComplete();

        // Removal is keyed by the message id only; the user id argument is null.
        SDMAppDataUtil.getInstance().removeDriverInfo(this.activity.vehicle.getVin(), messageId, null);
        this.activity.adapter.setDrivers(SDMAppDataUtil.getInstance().getDriverInfoList(this.activity.vehicle.getVin()));
        this.activity.updateInviteButton();
    }
}
