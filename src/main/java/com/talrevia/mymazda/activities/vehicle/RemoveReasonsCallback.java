/*
 * Handles the list of removal reasons fetched by removeVehicleAccess and opens the matching delete
 * flow. CV vehicles get the remove-vehicle dialog and other vehicles get the delete confirmation.
 * On error the same flow opens with a null reason list, so deletion can still go ahead without
 * reasons.
 */
package com.talrevia.mymazda.activities.vehicle;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.junction.SDMRemoveVehicleReasonModel;
import com.talrevia.mymazda.models.junction.SDMRemoveVehicleReasonResponse;

import java.util.List;

class RemoveReasonsCallback extends SDMBaseActivity.RemoteResponseCallback<SDMRemoveVehicleReasonResponse> {
        final SDMEditVehicleActivity activity;

        RemoveReasonsCallback(SDMEditVehicleActivity activity) {
            activity.super();
            this.activity = activity;
        }

        @Override
        public void onApiError(SDMCommonError error) {
            // Progress was shown by removeVehicleAccess and is hidden before either dialog opens.
            activity.hideProgress();
            boolean isCVVehicle = activity.vehicleItem.isCVVehicle();
            if (isCVVehicle) {
                activity.showRemoveVehicleDialog(null);
            } else {
                activity.showDeleteConfirm(null);
            }
        }

        @Override
        public void onSuccess(SDMRemoveVehicleReasonResponse response) {
            activity.hideProgress();
            boolean isCVVehicle = activity.vehicleItem.isCVVehicle();
            // The list goes to the dialog, which hands the chosen reason back to the delete step.
            List<SDMRemoveVehicleReasonModel> reasonList = response.getReasonList();
            if (isCVVehicle) {
                activity.showRemoveVehicleDialog(reasonList);
            } else {
                activity.showDeleteConfirm(reasonList);
            }
        }
    }
