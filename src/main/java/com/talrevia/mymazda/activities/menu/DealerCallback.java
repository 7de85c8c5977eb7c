/*
 * Receives the fresh dealer record fetched when the stored preferred dealer had no alert. A
 * non-null dealer replaces the stored preferred dealer, and the reminder editor opens only if the
 * fresh record now carries an alert.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.services.SDMServiceReminderEditActivity;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

/**
 * Result of the dealer refetch made by openServiceReminder.
 */
class DealerCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerModel> {
    final SDMMyServiceActivity activity;

    DealerCallback(SDMMyServiceActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMDealerModel dealer) {
        super.onSuccess(dealer);
        if (dealer != null) {
            // Stored before the alert check, so later reminder taps read this record even when no
            // editor opens now.
            SDMAppDataUtil.getInstance().setPreferredDealer(dealer);
            if (dealer.getAlert() != null) {
                Intent intent = new Intent(activity, SDMServiceReminderEditActivity.class);
                activity.startActivity(intent);
            }
        }
    }
}
