/*
 * Ends the edit-mode save driven by the nickname update in saveVehicleChanges. After base success
 * handling it shows the updated-vehicle dialog, whose OK button returns RESULT_OK and closes the
 * screen. The other save requests in that method are not awaited.
 */
package com.talrevia.mymazda.activities.vehicle;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;

class UpdateVehicleCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMEditVehicleActivity activity;

    UpdateVehicleCallback(SDMEditVehicleActivity activity) {
        activity.super();
        this.activity = activity;
    }
    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        activity.showDialog(
                R.string.app_my_vehicle_btn_edit_vehicle,
                R.string.app_add_vehicle_dg_ctn_success_updated_vehicle,
                R.string.app_ok,
                0,
                new UpdateVehicleDoneAction(UpdateVehicleCallback.this));
    }
}
