/*
 * On a successful vehicle info response, writes the model year and the carline, separated by a
 * space, into the recall detail screen's model text.
 */
package com.talrevia.mymazda.activities.menu;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.vehicle.SDMVehicleInfoResponse;

class VehicleInfoCallback extends SDMBaseActivity.RemoteResponseCallback<SDMVehicleInfoResponse> {
    final SDMMenuRecallDetailActivity activity;

    VehicleInfoCallback(SDMMenuRecallDetailActivity activity) {
        // Binds the given detail activity as the enclosing instance of the inner
        // RemoteResponseCallback.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMVehicleInfoResponse data) {
        super.onSuccess(data);
        // A null response or a missing vehicle leaves the model text unchanged.
        if (data != null && data.getVehicle() != null) {
            activity.modelText.setText(data.getVehicle().getModelYear() + " " + data.getVehicle().getCarline());
        }
    }
}
