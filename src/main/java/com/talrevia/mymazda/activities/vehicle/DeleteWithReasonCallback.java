/*
 * Completes the deregistration sent by deregisterVehicle. It shows the delete result, then submits
 * the removal reason when the remove-access flag is on and the reason carries a code, then
 * requests device pairing. Error handling is left entirely to the base callback.
 */
package com.talrevia.mymazda.activities.vehicle;

import app.address.FeatureFlags;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.junction.SDMRemoveVehicleReasonModel;

class DeleteWithReasonCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMRemoveVehicleReasonModel reasonModel;
    final SDMEditVehicleActivity activity;

    DeleteWithReasonCallback(SDMEditVehicleActivity activity, SDMRemoveVehicleReasonModel reasonModel) {
        activity.super();
        this.activity = activity;
        this.reasonModel = reasonModel;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        activity.showDeleteVehicleResult();
        if (FeatureFlags.isRemoveAccessMarket()) {
            if (reasonModel != null && reasonModel.getReasonCode() != null) {
                activity.submitRemoveReason(reasonModel);
            }
        }

        activity.pairVehicleDevice();
    }
}
