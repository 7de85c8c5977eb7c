/*
 * Handles the mileage refresh started from the service tab. It reloads the schedule view from the
 * selected vehicle whether the refresh succeeds or fails.
 */
package com.talrevia.mymazda.activities.home;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMCommonError;

class UserVehicleCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserVehicleItem>
{

    final SDMHomeActivity activity;

    UserVehicleCallback(SDMHomeActivity activity)
    {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMUserVehicleItem vehicle)
    {
        // The base callback handles the reply before the view reloads.
        super.onSuccess(vehicle);
        if (activity.scheduleView != null)
        {
            activity.scheduleView.loadSelectedVehicle();
        }
    }

    @Override
    public void onApiError(SDMCommonError error)
    {
        // Hides the progress that refreshVehicle showed before reloading, so a failed refresh does
        // not leave the indicator up.
        activity.hideProgress();

        if (activity.scheduleView != null)
        {
            activity.scheduleView.loadSelectedVehicle();
        }
    }
}
