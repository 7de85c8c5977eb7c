/*
 * Fills in the selected vehicle's model date and carline from a VIN information lookup, then
 * continues to the manuals through openMEManuals.
 */
package com.talrevia.mymazda.activities.home;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.mme.SDMMMEVinInformationResponse;

class MenuVinInfoCallback extends SDMBaseActivity.RemoteResponseCallback<SDMMMEVinInformationResponse> {

    final SDMMenuActivity activity;

    MenuVinInfoCallback(SDMMenuActivity activity) {
        activity.super();
        this.activity = activity;
    }

    /**
     * Unlike the sibling callbacks, this does not call super.onSuccess.
     */
    @Override
    public void onSuccess(SDMMMEVinInformationResponse result) {
        final SDMUserVehicleItem vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        // With no selected vehicle the VIN data is dropped, but the manuals still open.
        if (vehicle != null) {
            vehicle.setModelDate(result.getModelDate());
            vehicle.setCarline(result.getCarline());
            SDMAppDataUtil.getInstance().setSelectedVehicle(vehicle);
        }

        activity.openMEManuals();
    }

}
