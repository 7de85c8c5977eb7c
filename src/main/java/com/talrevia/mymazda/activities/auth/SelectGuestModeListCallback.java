/*
 * Reacts to a successful guest-mode list request by opening a picker on the select-vehicle
 * activity and passing the chosen item to requestGuestModeDetail.
 */
package com.talrevia.mymazda.activities.auth;

import app.address.FeatureFlags;
import app.ui.GuestModeListCallback;
import app.util.PickerDialogs;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListResponse;

/**
 * MJO offers a model picker and other markets a trim picker. Either pick requests the guest detail
 * for the chosen item.
 */
class SelectGuestModeListCallback extends SDMBaseActivity.ApiCallback<SDMMJOGuestModeListResponse> {
    final SDMSelectVehicleActivity activity;

    SelectGuestModeListCallback(SDMSelectVehicleActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMMJOGuestModeListResponse response) {
        // The base success handling runs before any picker opens.
        super.onSuccess(response);
        if (FeatureFlags.isMarketMJO()) {
            // The response itself is not handed to the picker; the picker gets only the activity
            // and a listener.
            PickerDialogs.showVehicleModelPicker(activity, modelItem -> {
                activity.requestGuestModeDetail(modelItem);
            });
        } else {
            // The cast gives the lambda GuestModeListCallback as its target type.
            PickerDialogs.showVehicleTrimPicker(activity, (GuestModeListCallback) modelItem -> {
                activity.requestGuestModeDetail(modelItem);
            });
        }
    }
}
