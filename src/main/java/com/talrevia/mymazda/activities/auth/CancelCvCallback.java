/*
 * Handles the reply to the vehicle unsubscribe request sent from the terms screen. On success it
 * sends a "cancel-cv" event with the vehicle's VIN and logs out. On an API error it hides progress
 * and shows the error dialog, whose OK button also logs out.
 */
package com.talrevia.mymazda.activities.auth;

import app.util.ConductorUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

class CancelCvCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse>  {
    CancelCvCallback(SDMTermsConditionActivity activity, SDMUserVehicleItem vehicle) {
         // Qualified superclass call: RemoteResponseCallback is an inner class of SDMBaseActivity,
         // so it needs the activity as its enclosing instance.
         activity.super();
         this.activity = activity;
         this.vehicle = vehicle;
    }
final SDMTermsConditionActivity activity;
    final SDMUserVehicleItem vehicle;

    @Override
    public void onSuccess(SDMBaseResponse response) {
        ConductorUtils.sendEventWithData("cancel-cv", vehicle.getVin());
        activity.logout((String)null);
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        activity.showError(error);
    }
}
