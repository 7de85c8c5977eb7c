/*
 * Finishes the vehicle info lookup that proceedWithSelectedVehicle makes for an MNAO vehicle
 * lacking a model year. Success and API error both open the vehicle home with the vehicle captured
 * when the request was made. The response object is not read, so a failed lookup still lets the
 * user in.
 */
package com.talrevia.mymazda.activities.auth;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMCommonError;

class SelectedVehicleCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserVehicleItem> {
    final SDMLoginActivity loginActivity;
    final SDMUserVehicleItem usrVehicleModel;

    SelectedVehicleCallback(final SDMLoginActivity loginActivity,
                            final SDMUserVehicleItem usrVehicleModel) {
        loginActivity.super();
        this.loginActivity = loginActivity;
        this.usrVehicleModel = usrVehicleModel;
    }

    @Override
    public void onSuccess(SDMUserVehicleItem responseObj) {
        loginActivity.openVehicleHome(usrVehicleModel, true);
    }

    @Override
    public void onApiError(SDMCommonError error) {
        loginActivity.openVehicleHome(usrVehicleModel, true);
    }
}
