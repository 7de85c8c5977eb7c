/*
 * Reacts to the vehicle-info request made before opening a vehicle's home screen. Success and API
 * error both open the home screen for the activity's selected vehicle, so a failed lookup never
 * blocks entry.
 */
package com.talrevia.mymazda.activities.auth;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMCommonError;

class AddVehicleCallback extends SDMBaseActivity.ApiCallback<SDMUserVehicleItem> {
    final SDMSelectVehicleActivity activity;

    AddVehicleCallback(SDMSelectVehicleActivity activity) {
        // ApiCallback is an inner class of SDMBaseActivity, so the activity must be supplied as
        // its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMUserVehicleItem result) {
        activity.openVehicleHome(activity.selectedVehicle,true);
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.openVehicleHome(activity.selectedVehicle,true);
    }
}
