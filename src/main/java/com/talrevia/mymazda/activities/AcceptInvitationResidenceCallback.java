/*
 * Handles the result of a residence check run before accepting a driver invitation. A check result
 * of exactly 1 shows a confirmation dialog built from the activity's current messageEntity. Any
 * other result, including a null response or a null result, accepts the invitation at once.
 */
package com.talrevia.mymazda.activities;

import android.text.TextUtils;

import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.util.DialogHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.cv.vehicle.SDMCheckAcceptInvitationResidenceResponse;

class AcceptInvitationResidenceCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCheckAcceptInvitationResidenceResponse> {

    /**
     * DifferentCountryListener reaches the activity through this field.
     */
    final SDMBaseActivity activity;

    AcceptInvitationResidenceCallback(SDMBaseActivity activity) {
        // RemoteResponseCallback is an inner class of SDMBaseActivity, so this qualified super
        // call binds it to the given activity as its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMCheckAcceptInvitationResidenceResponse response) {
        super.onSuccess(response);
        // getCheckResult is checked for null first, because comparing a null boxed value with 1
        // would throw when unboxed.
        if (response != null && response.getCheckResult() != null
                && response.getCheckResult() == 1) {
            String sender = VehicleHelper.formatSenderName(activity.messageEntity);
            if (!TextUtils.isEmpty(sender) && FeatureFlags.isDriverNameSuffixEnabled()) {
                sender = sender + activity.getString(R.string.app_driver_lab_suffix);
            }
            String vehicle = VehicleHelper.getVehicleName(activity.messageEntity);
            // The format receives three arguments in this order: sender, vehicle and sender again.
            String message = String.format(activity.getString(R.string.app_driver_dg_ctn_recive_different_country), sender, vehicle, sender);
            DialogHelper.showDeleteAccountDialog(activity, message, new DifferentCountryListener(this));
        } else {
            activity.acceptInvitation(activity.messageEntity);
        }
    }
}
