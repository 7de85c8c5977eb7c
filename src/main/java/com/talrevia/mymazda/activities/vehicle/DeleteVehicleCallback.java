/*
 * Completes the final delete request that unsubscribeVehicle issues. On success it shows the
 * delete result. When the remove-access flag is on and the reason has a code, it also sends the
 * chosen removal reason. It then requests device pairing. On an API error it either shows its own
 * dialog, whose button returns to vehicle selection, or hands the error to the base handling.
 */
package com.talrevia.mymazda.activities.vehicle;

import android.text.TextUtils;

import app.address.FeatureFlags;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.junction.SDMRemoveVehicleReasonModel;

    class DeleteVehicleCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
        /**
         * When true, API errors are shown by this class instead of the base class.
         * UnsubscribeCallback passes true.
         */
        final boolean showErrorOnFailure;
        final SDMEditVehicleActivity activity;
        final SDMRemoveVehicleReasonModel reason;

        DeleteVehicleCallback(SDMEditVehicleActivity activity, SDMRemoveVehicleReasonModel reason, boolean showErrorOnFailure) {
            activity.super();
            this.activity = activity;
            this.reason = reason;
            this.showErrorOnFailure = showErrorOnFailure;
        }

        @Override
        public void onSuccess(SDMBaseResponse response) {
            super.onSuccess(response);
            activity.showDeleteVehicleResult();
            // The reason is only sent for remove-access markets, and only when the user picked a
            // reason that carries a code. A null reason from the no-reasons dialog paths skips it.
            if (FeatureFlags.isRemoveAccessMarket()) {
                if (reason != null && reason.getReasonCode() != null) {
                    activity.submitRemoveReason(reason);
                }
            }
            // Pairing is requested whether or not a reason was sent.
            activity.pairVehicleDevice();
        }

        @Override
        public void onApiError(SDMCommonError error) {
            if (showErrorOnFailure) {
                activity.hideProgress();
                // Without a message text no dialog appears, so the screen is left with only the
                // progress indicator hidden.
                if (error != null && !TextUtils.isEmpty(error.getError())) {
                    // Uses the generic error title when the server sends none.
                    String title = !TextUtils.isEmpty(error.getTitle())
                            ? error.getTitle()
                            : activity.getString(R.string.app_dg_til_error);
                    activity.showDialog(title, error.getError(), R.string.app_ok, 0, new DeleteRetryAction(DeleteVehicleCallback.this));
                }
            } else {
                super.onApiError(error);
            }
        }
    }
