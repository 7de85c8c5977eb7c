/*
 * Completes the available-service fetch the menu makes for a CV vehicle whose user is not the
 * primary driver: on success it stores the service model on the menu's selected vehicle, pushes
 * that vehicle into the shared list and opens settings; an API error still opens settings.
 */
package com.talrevia.mymazda.activities.home;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuSettingActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.vehicle.SDMServiceResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class SettingServiceCallback extends SDMBaseActivity.RemoteResponseCallback<SDMServiceResponse> {

    final SDMMenuActivity activity;

    SettingServiceCallback(SDMMenuActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError result) {
        activity.hideProgress();
        activity.openScreen(SDMMenuSettingActivity.class, true);
    }

    @Override
    public void onSuccess(SDMServiceResponse result) {
        super.onSuccess(result);
        // This mutates the same selectedVehicle object that openSettings passed with the request.
        activity.selectedVehicle.setAvailableService(result.getServiceModel());
        SDMAppDataUtil.getInstance().updateUserVehicleList(activity.selectedVehicle);
        activity.openScreen(SDMMenuSettingActivity.class, true);
    }
}
