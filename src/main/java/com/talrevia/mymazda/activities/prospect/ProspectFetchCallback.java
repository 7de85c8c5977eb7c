/*
 * Handles a successful prospect fetch started by the welcome screen: it stores the returned
 * prospect and a new primary vehicle in the shared app data, refreshes the profile, then replaces
 * the welcome screen with the prospect home screen.
 */
package com.talrevia.mymazda.activities.prospect;

import android.content.Intent;

import app.address.VehicleHelper;
import app.util.ConductorUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.prospect.SDMProspectResponse;

class ProspectFetchCallback
    extends SDMBaseActivity.RemoteResponseCallback<SDMProspectResponse> {

  final SDMProspectWelcomeActivity activity;

  ProspectFetchCallback(SDMProspectWelcomeActivity activity) {
    // RemoteResponseCallback is an inner class of SDMBaseActivity, so the activity must be passed
    // as its enclosing instance.
    activity.super();
    this.activity = activity;
  }

  @Override
  public void onSuccess(SDMProspectResponse userProspectResponse) {
    super.onSuccess(userProspectResponse);

    SDMAppDataUtil.getInstance().setProspectModel(userProspectResponse.getProspect());
    SDMAppDataUtil.getInstance().setSelectedVehicle(VehicleHelper.createPrimaryVehicle());
    ConductorUtils.refreshProfile();

    Intent intent = new Intent(activity, SDMProspectHomeActivity.class);
    activity.startActivity(intent);

    // Finishing removes the welcome screen from the back stack, so Back from the home screen does
    // not return to it.
    activity.finish();

  }

}
