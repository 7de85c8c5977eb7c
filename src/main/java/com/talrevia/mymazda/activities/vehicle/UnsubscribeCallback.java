/*
 * Chains the vehicle removal. Once the unsubscribe from unsubscribeAndRemove succeeds, it starts
 * the delete request with error dialogs enabled and passes the removal reason along. Errors go to
 * the base callback and stop the chain.
 */
package com.talrevia.mymazda.activities.vehicle;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.junction.SDMRemoveVehicleReasonModel;

    class UnsubscribeCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
        final SDMEditVehicleActivity activity;
        final SDMRemoveVehicleReasonModel reasonModel;

        UnsubscribeCallback(SDMEditVehicleActivity activity, SDMRemoveVehicleReasonModel reasonModel) {
            activity.super();
            this.activity = activity;
            this.reasonModel = reasonModel;
        }

        @Override
        public void onSuccess(SDMBaseResponse response) {
            activity.unsubscribeVehicle(true, reasonModel);
        }
    }
