/*
 * Handles the confirm and cancel choices of the remove-vehicle prompt for the edit screen's
 * vehicle. Confirming logs an analytics event, then either deregisters or unsubscribes that
 * vehicle through the activity.
 */
package com.talrevia.mymazda.activities.vehicle;

import app.address.FeatureFlags;
import app.ui.RemoveVehicleCallback;
import app.util.AnalyticsTracker;

import com.talrevia.mymazda.models.junction.SDMRemoveVehicleReasonModel;

class RemoveVehicleListener implements RemoveVehicleCallback {
    final SDMEditVehicleActivity activity;

    RemoveVehicleListener(SDMEditVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemoveVehicle(SDMRemoveVehicleReasonModel dialog) {
        AnalyticsTracker.trackPoiAction("carapp", null, activity.vehicleItem.getVin(),
                activity.vehicleItem.getMdlYear() + activity.vehicleItem.getCarlineCode(), activity.vehicleItem.getCarlineDesc(), null,
                null, "delete_vehicle_popup", "popup", "submit", "yes_delete");
        // && binds tighter than ||, so an enrolled vehicle is always deregistered. Otherwise
        // deregistering needs the MJO market, status 2, agreed terms and a nonzero internal VIN,
        // and any other vehicle is unsubscribed with false as the first argument.
        if (FeatureFlags.isMarketMJO() && activity.vehicleItem.getVinRegistStatus() == 2 &&
                activity.vehicleItem.isAgreeTerms() && activity.vehicleItem.getInternalVin() != 0 || activity.vehicleItem.isEnrolled()) {
            activity.deregisterVehicle(dialog);
        } else {
            activity.unsubscribeVehicle(false, dialog);
        }
    }

    @Override
    public void onRemoveCancelled() {

    }
}
