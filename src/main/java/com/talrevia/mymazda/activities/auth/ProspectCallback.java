/*
 * Handles the prospect response from the guest-mode button in the MNAO and MJO markets. It resets
 * vehicle data, stores the prospect and marks the session as prospect with a primary vehicle. It
 * then replaces the select screen with the prospect home screen.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;

import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.util.ConductorUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.prospect.SDMProspectHomeActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.prospect.SDMProspectResponse;

class ProspectCallback extends SDMBaseActivity.ApiCallback<SDMProspectResponse> {
    final SDMSelectVehicleActivity activity;

    ProspectCallback(SDMSelectVehicleActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMProspectResponse response) {
        super.onSuccess(response);
        // Clearing first keeps data for the previous vehicle out of the prospect session.
        SDMAppDataUtil.getInstance().clearDataForSwitchVehicle();
        SDMAppDataUtil.getInstance().setProspectModel(response.getProspect());
        // In MJO the guest flag is left unchanged, and the profile is not refreshed.
        if (!FeatureFlags.isMarketMJO()) {
            SDMAppDataUtil.getInstance().setGuest(true);
            ConductorUtils.refreshProfile();
        }
        SDMAppDataUtil.getInstance().setProspect(true);
        SDMAppDataUtil.getInstance().setSelectedVehicle(VehicleHelper.createPrimaryVehicle());
        Intent intent = new Intent(activity, SDMProspectHomeActivity.class);
        activity.startActivity(intent);
        // Finishing removes the select screen, so back from prospect home does not return here.
        activity.finish();
    }
}
