/*
 * Checks a vehicle's server registration status before enrollment and picks one of three outcomes:
 * a dialog saying the vehicle cannot be taken over, the VIN conflict screen, or
 * SDMEnrollStepActivity started for result. The choice depends on the server status, the status
 * stored on the vehicle, TCU support and the market flags. A null response does nothing beyond the
 * superclass handling.
 */
package com.talrevia.mymazda.activities;

import android.content.Intent;

import app.address.FeatureFlags;
import app.util.AppUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.enrollment.SDMEnrollStepActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleRegisterStatusResponse;

class VehicleRegisterStatusCallback extends SDMBaseActivity.RemoteResponseCallback<SDMVehicleRegisterStatusResponse> {

    final SDMBaseActivity activity;
    final SDMUserVehicleItem vehicle;

    VehicleRegisterStatusCallback(SDMBaseActivity activity, SDMUserVehicleItem vehicle) {
        activity.super();
        this.activity = activity;
        this.vehicle = vehicle;
    }

    @Override
    public void onSuccess(SDMVehicleRegisterStatusResponse response) {
        super.onSuccess(response);
        if (response != null) {
            boolean hasAlreadyTakenOver = false;
            // myStatusInt is the status already held on the local vehicle item. It is compared
            // only in the TCU branch.
            int myStatusInt = vehicle.getVinRegistStatus();

            int vinRegisterStatus = response.getVinRegistStatus();

            // Outside the MJO market the flag stays false in both branches. With TCU in MJO,
            // server status 3 blocks, and status 2 blocks unless the local status is also 2:
            // server 2 with local 1 blocks, while server 2 with local 2 proceeds. Without TCU in
            // MJO, status 2 or 3 always blocks.
            if (FeatureFlags.isTcuSupported(vehicle)) {
                if (FeatureFlags.isMarketMJO()) {
                    if ((vinRegisterStatus == 3) || (vinRegisterStatus == 2 && myStatusInt != 2)) {
                        hasAlreadyTakenOver = true;
                    }
                } else {
                    hasAlreadyTakenOver = false;
                }
            } else {
                if (FeatureFlags.isMarketMJO()) {
                    if (vinRegisterStatus == 2 || vinRegisterStatus == 3) {
                        hasAlreadyTakenOver = true;
                    }
                } else {
                    hasAlreadyTakenOver = false;
                }
            }

            if (hasAlreadyTakenOver) {
                // already taken over, cannot proceed
                String msg = AppUtils.formatString(activity.getString(R.string.app_add_vehicle_ctn_another_user_enrolled), vehicle.getVin());
                // The message includes the vehicle's VIN, and null is passed as the dialog
                // listener.
                activity.showDialog(R.string.app_add_vehicle_dg_til_vin_validation_result, R.mipmap.ic_unavailable, R.string.app_add_vehicle_dg_til_take_over_not_available, 0, msg, R.string.app_ok, 0, null);
            } else {
                // Status 3 opens the VIN conflict screen only when isNotMarketMjoCheck is true.
                // Any other status reaching here, including status 2 outside MJO, starts
                // enrollment.
                if (FeatureFlags.isNotMarketMjoCheck() && vinRegisterStatus == 3) {
                    // conflict vin
                    activity.openVinConflict(vehicle);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, SDMEnrollStepActivity.class);
                    intent.putExtra("enrollVehicle", vehicle);
                    // The vehicle is passed as enrollVehicle, and the result returns under request
                    // code 108.
                    activity.startActivityForResult(intent, 108);
                }
            }
        }
    }
}
