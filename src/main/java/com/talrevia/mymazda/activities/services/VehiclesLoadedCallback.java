/*
 * Receives the reloaded vehicle list from the connected-services screen. The response body is
 * never read; success alone hides progress, opens SDMSelectVehicleActivity and finishes the
 * caller.
 */
package com.talrevia.mymazda.activities.services;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehiclesResponse;

/**
 * Opens the vehicle selection screen once the vehicle list has been reloaded.
 */
class VehiclesLoadedCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserVehiclesResponse> {
	final SDMConnectedServicesActivity activity;

	VehiclesLoadedCallback(final SDMConnectedServicesActivity activity) {
		// RemoteResponseCallback is an inner class of SDMBaseActivity, so the activity is passed
		// as its enclosing instance.
		activity.super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(final SDMUserVehiclesResponse user) {
		activity.hideProgress();
		Intent intent = new Intent();
		intent.setClass(activity, SDMSelectVehicleActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
