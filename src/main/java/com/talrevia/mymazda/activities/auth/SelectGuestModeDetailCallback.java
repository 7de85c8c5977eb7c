/*
 * Handles the guest-mode detail response for a chosen list item. It resets vehicle data, builds
 * one guest vehicle from the list item and the response data, and makes that vehicle both the
 * whole stored list and the selection. It then hands off to the activity's
 * loadSelectedVehicleDetails, which opens home.
 */
package com.talrevia.mymazda.activities.auth;

import app.address.VehicleHelper;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeDetailResponse;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListModel;

import java.util.ArrayList;
import java.util.List;

class SelectGuestModeDetailCallback extends SDMBaseActivity.ApiCallback<SDMMJOGuestModeDetailResponse> {
    final SDMSelectVehicleActivity activity;
    /**
     * The list item picked before the request; it is needed to build the vehicle because the
     * response carries only the details.
     */
    final SDMMJOGuestModeListModel listModel;

    SelectGuestModeDetailCallback(SDMSelectVehicleActivity activity, SDMMJOGuestModeListModel model) {
        activity.super();
        this.activity = activity;
        this.listModel = model;
    }

    @Override
    public void onSuccess(SDMMJOGuestModeDetailResponse response) {
        super.onSuccess(response);
        // Data for any earlier vehicle is cleared before the new guest vehicle is stored.
        SDMAppDataUtil.getInstance().clearDataForSwitchVehicle();

        SDMUserVehicleItem vehicleItem = VehicleHelper.createGuestVehicleItem(listModel, response.getResultData());

        // Replaces rather than appends, so the stored list holds exactly this one guest vehicle.
        List<SDMUserVehicleItem> userVehicleList = new ArrayList<>();
        userVehicleList.add(vehicleItem);
        SDMAppDataUtil.getInstance().setUserVehicleList(userVehicleList);

        SDMAppDataUtil.getInstance().setSelectedVehicle(vehicleItem);
        // Both the store and the activity field are set, because loadSelectedVehicleDetails reads
        // the field.
        activity.selectedVehicle = vehicleItem;
        activity.loadSelectedVehicleDetails();
    }
}
