/*
 * Handles an info fetch for one vehicle in the list. On success it rereads the stored list,
 * refreshes the selection by VIN and rebuilds the activity's pager.
 */
package com.talrevia.mymazda.activities.auth;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class VehicleUpdateCallback extends SDMBaseActivity.ApiCallback<SDMUserVehicleItem> {
    final SDMSelectVehicleActivity activity;

    VehicleUpdateCallback(SDMSelectVehicleActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMUserVehicleItem result) {
        activity.vehicleList = SDMAppDataUtil.getInstance().getUserVehicleList();
        if (activity.selectedVehicle != null) {
            // The selection is reloaded by VIN so the pager marks the updated object rather than
            // the old one.
            activity.selectedVehicle = SDMAppDataUtil.getInstance().filterVehicleByVin(activity.selectedVehicle.getVin());
        }
        activity.setupPager();
    }

    /**
     * An API error changes nothing, so the pager keeps its current data.
     */
    @Override
    public void onApiError(SDMCommonError error) {
    }
}
