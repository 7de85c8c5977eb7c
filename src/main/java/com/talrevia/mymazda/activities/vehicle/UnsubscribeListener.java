/*
 * Confirmation callback for unsubscribing one vehicle from the my-vehicle screen. The first choice
 * does nothing; the second logs an analytics event with that item's VIN and model fields, then
 * asks the activity to unsubscribe the same item.
 */
package com.talrevia.mymazda.activities.vehicle;

import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;

import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;

class UnsubscribeListener implements PairActionCallback {
    final SDMMyVehicleActivity activity;
    final SDMUserVehicleItem item;

    UnsubscribeListener(SDMMyVehicleActivity activity, SDMUserVehicleItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onFirstAction() {
    }

    @Override
    public void onSecondAction() {
        AnalyticsTracker.trackPoiAction("carapp", null, item.getVin(),
                item.getMdlYear() + item.getCarlineCode(), item.getCarlineDesc(), null, null,
                "unsubscribe_popup", "popup", "submit", "unsubscribe");
        activity.unsubscribeVehicle(item);
    }
}
