/*
 * Receives the vehicle lookup started by SDMRoadSideVehicleActivity.requestVehicleInfo. When the
 * response carries a vehicle, it builds a new SDMUserVehicleItem from it and stores it as the
 * activity's selectedVehicle. It then shows the info, odometer and continue views, so the user can
 * go on with a VIN-entered vehicle. A null response or vehicle leaves the screen as it was.
 */
package com.talrevia.mymazda.activities.rsa;

import android.view.View;

import app.address.VehicleHelper;
import app.util.AppUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.vehicle.SDMVehicleInfoResponse;

class VehicleInfoCallback extends SDMBaseActivity.RemoteResponseCallback<SDMVehicleInfoResponse> {
    final SDMRoadSideVehicleActivity activity;

    VehicleInfoCallback(SDMRoadSideVehicleActivity activity) {
        // the base callback is an inner class of the activity
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMVehicleInfoResponse response) {
        super.onSuccess(response);
        if(response != null) {
            if(response.getVehicle() != null) {
                SDMUserVehicleItem vehicle = new SDMUserVehicleItem();
                VehicleHelper.applyVehicleInfo(vehicle, response.getVehicle());
                // Setting this makes continueWithVehicle accept the Next tap.
                this.activity.selectedVehicle = vehicle;
                // The VIN text listener hides these again if the VIN becomes invalid.
                this.activity.vehicleInfoLayout.setVisibility(View.VISIBLE);
                this.activity.odometerView.setVisibility(View.VISIBLE);
                // The first placeholder joins year and carline with a space, so year "2020" and
                // carline "X" show "2020 X", followed by the exterior colour.
                String info = AppUtils.formatString(this.activity.getString(R.string.app_rsa_lab_year_model_color_values), this.activity.selectedVehicle.getMdlYear() + " " + this.activity.selectedVehicle.getCarlineDesc(), this.activity.selectedVehicle.getExtColorDesc());
                this.activity.vehicleInfoText.setText(info);
                this.activity.continueLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
