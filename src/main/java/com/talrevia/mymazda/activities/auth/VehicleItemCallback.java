/*
 * Opens the vehicle home screen after the extra vehicle-info request made by checkSelectedVehicle,
 * both on success and on an API error, so a failed lookup still leads on.
 */
package com.talrevia.mymazda.activities.auth;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMCommonError;

class VehicleItemCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserVehicleItem>
{
    final SDMVerifyEnterCodeActivity activity;
    final SDMUserVehicleItem vehicle;

    VehicleItemCallback(SDMVerifyEnterCodeActivity activity, SDMUserVehicleItem vehicle)
    {
        activity.super();
        this.activity = activity;
        this.vehicle = vehicle;
    }

    @Override
    public void onSuccess(SDMUserVehicleItem item)
    {
        // The vehicle captured when the request was made is opened, not the reply item, which is
        // ignored here.
        activity.openVehicleHome(vehicle, true);
    }

    @Override
    public void onApiError(SDMCommonError error)
    {
        activity.openVehicleHome(vehicle, true);
    }
}
