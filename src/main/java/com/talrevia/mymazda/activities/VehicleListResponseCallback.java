/*
 * Runs after the vehicle list request succeeds and decides where to go next. If the vehicle with
 * the given VIN is found, has a non-zero internal VIN and allows alerts for alertKey, the user may
 * be asked to set notification preferences. In every other case vehicle selection opens and the
 * current activity finishes.
 */
package com.talrevia.mymazda.activities;

import android.content.Intent;

import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.ui.ActionCallback;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.auth.SDMUserVehiclesResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class VehicleListResponseCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserVehiclesResponse> {

    final SDMBaseActivity activity;
    final String vin;
    final String alertKey;

    VehicleListResponseCallback(SDMBaseActivity activity, String vin, String alertKey) {
        activity.super();
        this.activity = activity;
        this.vin = vin;
        this.alertKey = alertKey;
    }

    @Override
    public void onSuccess(SDMUserVehiclesResponse response) {
        super.onSuccess(response);

        // The vehicle is looked up in the shared app data by the constructor's VIN, after the
        // superclass success handling. No match gives null, which leads to the else branch.
        SDMUserVehicleItem vehicle = SDMAppDataUtil.getInstance().filterVehicleByVin(vin);
        if (vehicle != null && vehicle.getInternalVin() != 0 && VehicleHelper.isVehicleStatusAlertAllowed(alertKey)) {
            // The decision is deferred through runOnCallback. Inside it, the preference dialog
            // with VehicleAlertDialogListener is shown only if the invitation service for vehicle
            // status alerts is displayed for this vehicle; otherwise vehicle selection opens.
            activity.runOnCallback((ActionCallback) () -> {
                if (FeatureFlags.isInvitationServiceDisplayed(vehicle, ServiceEnum.SERVICES_VEHICLE_STATUS_ALERT.serviceId())) {
                    activity.showDialog(R.string.app_driver_dg_til_set_notification_preference,
                            R.string.app_driver_dg_ctn_set_notification_preference,
                            R.string.app_driver_dg_btn_set_notification_preference_setting,
                            R.string.app_my_prefer_dealer_dg_not_now,
                            new VehicleAlertDialogListener(this, vehicle));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, SDMSelectVehicleActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            });
        } else {
            // For example, an internal VIN of 0 or a disallowed alertKey skips the dialog and
            // comes straight here.
            Intent intent = new Intent();
            intent.setClass(activity, SDMSelectVehicleActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
