/*
 * Builds the guest vehicle once a guest model's details arrive. VehicleHelper merges the list item
 * picked in the guest picker with the detail result into one vehicle. That vehicle replaces the
 * stored vehicle list and becomes the selection before proceedWithSelectedVehicle opens it.
 */
package com.talrevia.mymazda.activities.auth;

import java.util.ArrayList;
import java.util.List;

import app.address.VehicleHelper;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeDetailResponse;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListModel;

class GuestModeDetailCallback extends SDMBaseActivity.RemoteResponseCallback<SDMMJOGuestModeDetailResponse> {
    final SDMLoginActivity loginActivity;
    final SDMMJOGuestModeListModel responseObj;

    GuestModeDetailCallback(final SDMLoginActivity loginActivity,
                            final SDMMJOGuestModeListModel responseObj) {
        loginActivity.super();
        this.loginActivity = loginActivity;
        this.responseObj = responseObj;
    }

    @Override
    public void onSuccess(SDMMJOGuestModeDetailResponse detailResponse) {
        super.onSuccess(detailResponse);
        // Switch-vehicle data is cleared before the new list is stored, in the same order as
        // addVehicleFromCodes.
        SDMAppDataUtil.getInstance().clearDataForSwitchVehicle();
        SDMUserVehicleItem userVehicle = VehicleHelper.createGuestVehicleItem(responseObj, detailResponse.getResultData());
        List<SDMUserVehicleItem> userVehicleList = new ArrayList<>();
        // The stored vehicle list holds exactly this one guest vehicle.
        userVehicleList.add(userVehicle);
        SDMAppDataUtil.getInstance().setUserVehicleList(userVehicleList);
        SDMAppDataUtil.getInstance().setSelectedVehicle(userVehicle);
        loginActivity.proceedWithSelectedVehicle();
    }
}
