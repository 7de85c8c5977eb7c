/*
 * Handles success of the remove-driver request. It sends a tracking event with the driver's mail
 * address and the vehicle's VIN. It then shows a success dialog naming the driver, and
 * RemoveSuccessListener handles that dialog's OK button.
 */
package com.talrevia.mymazda.activities.driver;

import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;

class RemoveDriverCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMDriverDetailActivity activity;

    RemoveDriverCallback(SDMDriverDetailActivity activity) {
        // The base callback is an inner class of the base activity, so the detail activity must be
        // supplied as its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        ConductorUtils.sendEventWithParams("delete-secondary-driver", TrackingParams.buildSecondaryIdParams("delete-secondary-driver", activity.driverInfo.getMailAddress(), activity.vehicleItem.getVin()));
        String message = AppUtils.format(activity.getString(R.string.app_driver_dg_ctn_success_secondary_remove), activity.driverInfo.getFullName());
        // The listener keeps this callback so it can reach the activity and the removed driver's
        // id.
        activity.showDialog(R.string.app_driver_dg_til_success_secondary_remove, message, R.string.app_ok, 0, new RemoveSuccessListener(this));
    }
}
