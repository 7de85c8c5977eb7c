/*
 * Finishes the single service-dealer update that saveDealers sends outside MA. On success it
 * copies the activity's current service dealer onto the vehicle item and updates the app vehicle
 * list. Errors are ignored, so the stored dealer stays as it was.
 */
package com.talrevia.mymazda.activities.vehicle;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class SavePreferDealerCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMEditVehicleActivity activity;

    SavePreferDealerCallback(SDMEditVehicleActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        activity.vehicleItem.setPreferDealer(activity.preferDealer);
        SDMAppDataUtil.getInstance().updateUserVehicleList(activity.vehicleItem);
    }

    @Override
    public void onApiError(SDMCommonError error) {
    }
}
