/*
 * Finishes the MA two-dealer update from saveDealers. On success both selected dealers are written
 * to the vehicle item and the app vehicle list. When this is the selected vehicle, they are also
 * written to the app-wide preferred and sales dealers. Errors are ignored, so nothing is stored.
 */
package com.talrevia.mymazda.activities.vehicle;

import app.address.VehicleHelper;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class SavePreferredDealerCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMEditVehicleActivity activity;

    SavePreferredDealerCallback(SDMEditVehicleActivity activity) {
        activity.super();
        this.activity = activity;
    }
    @Override
    public void onSuccess(SDMBaseResponse response) {
        // The app-wide dealers change only for the currently selected vehicle; other vehicles
        // update just their own entry.
        if (VehicleHelper.isSelectedVehicle(activity.vehicleItem)) {
            SDMAppDataUtil.getInstance().setPreferredDealer(activity.preferDealer);
            SDMAppDataUtil.getInstance().setSalesDealer(activity.salesDealer);
        }
        activity.vehicleItem.setPreferDealer(activity.preferDealer);
        activity.vehicleItem.setSalesDealer(activity.salesDealer);

        SDMAppDataUtil.getInstance().updateUserVehicleList(activity.vehicleItem);
    }

    @Override
    public void onApiError(SDMCommonError error) {
    }
}
