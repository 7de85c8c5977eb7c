/*
 * Decides where a finished login goes, based on the user's vehicle list fetched by
 * checkVehicleSelection. Exactly one vehicle not flagged isCVNotEnrolled becomes the selection and
 * opens directly through proceedWithSelectedVehicle. Any other result (null, empty, several
 * vehicles, or a single flagged one) lets the base class handle the response and replaces the
 * login screen with vehicle selection.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.auth.SDMUserVehiclesResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;

class VehiclesCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserVehiclesResponse> {
    final SDMLoginActivity loginActivity;

    VehiclesCallback(SDMLoginActivity loginActivity) {
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(SDMUserVehiclesResponse userVehicleResponse) {
        if (userVehicleResponse != null && userVehicleResponse.getVehicles() != null &&
                userVehicleResponse.getVehicles().size() == 1) {
            // Example: a list of one vehicle with isCVNotEnrolled false is selected here, while a
            // list of two vehicles goes to the selection screen.
            SDMUserVehicleItem usrVehicleModel = userVehicleResponse.getVehicles().get(0);
            if (usrVehicleModel != null && usrVehicleModel.isCVNotEnrolled()) {
                super.onSuccess(userVehicleResponse);
                Intent intent = new Intent(loginActivity, SDMSelectVehicleActivity.class);
                loginActivity.startActivity(intent);
                loginActivity.finish();
            } else {
                SDMAppDataUtil.getInstance().setSelectedVehicle(usrVehicleModel);
                loginActivity.proceedWithSelectedVehicle();
            }
        } else {
            super.onSuccess(userVehicleResponse);
            Intent intent = new Intent(loginActivity, SDMSelectVehicleActivity.class);
            loginActivity.startActivity(intent);
            loginActivity.finish();
        }
    }

    @Override
    public void onApiError(SDMCommonError error) {
        // After the base error handling, a keep-login session with a live usher login also has its
        // password and tick cleared.
        super.onApiError(error);
        boolean isKeepLogin = SDMAppDataUtil.getInstance().isKeepLogin();
        boolean isLoggedIn = new SDMUsherViewModel(loginActivity).isLoggedIn();
        if(isKeepLogin && isLoggedIn){
            loginActivity.clearLoginFields(false);
        }
    }
}
