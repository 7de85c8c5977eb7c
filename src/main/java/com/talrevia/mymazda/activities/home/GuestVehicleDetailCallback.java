/*
 * Turns a fetched guest-mode vehicle detail into the active vehicle: it clears switch-related
 * data, builds a vehicle item from the list model picked earlier plus the detail result, stores it
 * as the sole entry of the vehicle list and as the selected vehicle, then opens vehicle home.
 */
package com.talrevia.mymazda.activities.home;

import app.address.VehicleHelper;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeDetailResponse;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListModel;

import java.util.ArrayList;
import java.util.List;

class GuestVehicleDetailCallback extends SDMBaseActivity.RemoteResponseCallback<SDMMJOGuestModeDetailResponse> {

    final SDMMenuActivity activity;
    final SDMMJOGuestModeListModel model;

    GuestVehicleDetailCallback(SDMMenuActivity activity, SDMMJOGuestModeListModel model) {
        activity.super();
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onSuccess(SDMMJOGuestModeDetailResponse result) {
        super.onSuccess(result);
        SDMAppDataUtil.getInstance().clearDataForSwitchVehicle();

        final SDMUserVehicleItem vehicleItem = VehicleHelper.createGuestVehicleItem(model, result.getResultData());
        final List<SDMUserVehicleItem> items = new ArrayList<>();
        // The list and the selection hold the same object, so they agree after the switch.
        items.add(vehicleItem);
        SDMAppDataUtil.getInstance().setUserVehicleList(items);
        SDMAppDataUtil.getInstance().setSelectedVehicle(vehicleItem);
        activity.openVehicleHome(vehicleItem, true);
    }
}
