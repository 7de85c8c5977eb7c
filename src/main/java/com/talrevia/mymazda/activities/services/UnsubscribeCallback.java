/*
 * Handles the reply to SDMConnectedServicesActivity.unsubscribe. On success it posts a cancel-cv
 * event with the vehicle's VIN, then calls sendToVehicle to reload the vehicles and leave the
 * screen.
 */
package com.talrevia.mymazda.activities.services;

import app.util.ConductorUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;

class UnsubscribeCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
	final SDMConnectedServicesActivity activity;

	UnsubscribeCallback(final SDMConnectedServicesActivity activity) {
		activity.super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(final SDMBaseResponse response) {
		ConductorUtils.sendEventWithData("cancel-cv", activity.selectedVehicle.getVin());
		activity.sendToVehicle();
	}
}
