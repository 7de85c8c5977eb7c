/*
 * Handles the fetch of a driver's service settings. On success it stores the returned model on the
 * driver and copies it into the permission switches. On an API error it only hides the progress
 * indicator.
 */
package com.talrevia.mymazda.activities.driver;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.vehicle.SDMServiceResponse;

class ServiceModelCallback extends SDMBaseActivity.RemoteResponseCallback<SDMServiceResponse> {
    final SDMDriverDetailActivity activity;

    ServiceModelCallback(SDMDriverDetailActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
    }

    @Override
    public void onSuccess(SDMServiceResponse response) {
        super.onSuccess(response);
        activity.driverInfo.setServiceModel(response.getServiceModel());
        // This must follow the store above, because applyServiceModelSwitches reads the model back
        // from driverInfo.
        activity.applyServiceModelSwitches();
    }
}
