/*
 * Passes the result of a vehicle-removal prompt back to the owning activity. Confirming forwards
 * the stored vehicle item and the chosen reason to activity.removeVehicle, and cancelling does
 * nothing.
 */
package com.talrevia.mymazda.activities.vehicle;

import app.ui.RemoveVehicleCallback;

import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.junction.SDMRemoveVehicleReasonModel;

class VehicleRemovalCallback implements RemoveVehicleCallback {

    final SDMMyVehicleActivity activity;
    final SDMUserVehicleItem vehicleItem;

    VehicleRemovalCallback(SDMMyVehicleActivity activity, SDMUserVehicleItem item) {
        this.activity = activity;
        this.vehicleItem = item;
    }

    @Override
    public void onRemoveCancelled() {

    }

    @Override
    public void onRemoveVehicle(SDMRemoveVehicleReasonModel reason) {
        activity.removeVehicle(vehicleItem, reason);
    }

}
