/*
 * Scans the Usher messages for a pending, unread invitation, stores it in the activity's
 * messageEntity, and shows an accept/reject dialog built from the sender, receiver and vehicle
 * names. DriverInvitationListener, AcceptInvitationResidenceCallback and DifferentCountryListener
 * later read that same messageEntity field, so it is state shared across these callbacks.
 * showProgress says whether this request must hide the progress indicator.
 */
package com.talrevia.mymazda.activities;

import android.text.TextUtils;

import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.util.AppUtils;
import app.util.ConductorUtils;

import com.talrevia.mymazda.R;
import com.ralrerix.ushersdk.MessageEntity;
import com.ralrerix.ushersdk.UsherException;

import java.util.List;
import java.util.Map;

class PendingInvitationCallback extends SDMBaseActivity.SingleUsherCallback<List<MessageEntity>> {

    final SDMBaseActivity activity;
    final boolean showProgress;

    PendingInvitationCallback(SDMBaseActivity activity, boolean showProgress) {
        activity.super();
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public void onError(UsherException e) {
        if (showProgress) {
            activity.hideProgress();
        }
    }

    @Override
    public void onSuccess(List<MessageEntity> entities) {
        if (showProgress) {
            activity.hideProgress();
        }
        if (entities != null) {
            // The loop does not stop at the first match, so when several entities qualify, the
            // last one in list order is kept. With pending unread A then B, B is kept.
            for (MessageEntity entity : entities) {
                if (entity != null && entity.getStatus() == MessageEntity.Status.PENDING && !entity.isRead()) {
                    activity.messageEntity = entity;
                }
            }
        }
        // messageEntity is not cleared before the loop, so an entity stored by an earlier call
        // still brings up the dialog when this list is null or has no match.
        if (activity.messageEntity != null) {
            String sender = VehicleHelper.formatSenderName(activity.messageEntity);
            // The suffix is added only to a non-empty name, and only while the flag is on; the
            // receiver name below follows the same rule.
            if (!TextUtils.isEmpty(sender) && FeatureFlags.isDriverNameSuffixEnabled()) {
                sender = sender + activity.getString(R.string.app_driver_lab_suffix);
            }
            String receiver = VehicleHelper.formatReceiverName(activity.messageEntity);
            if (!TextUtils.isEmpty(receiver) && FeatureFlags.isDriverNameSuffixEnabled()) {
                receiver = receiver + activity.getString(R.string.app_driver_lab_suffix);
            }
            String vehicle = VehicleHelper.getVehicleName(activity.messageEntity);
            // The extras go to the listener, which checks them for "vin" before accepting.
            Map extras = activity.messageEntity.getExtras();
            // The event is sent when the dialog is shown, before the user picks either button.
            ConductorUtils.sendEvent("accept-invitation-process");
            String message = AppUtils.formatString(activity.getString(R.string.app_driver_dg_ctn_success_add_secondary_driver), sender, vehicle);
            activity.showDialog(activity.getString(R.string.app_driver_lab_invitation_pending),
                    R.mipmap.ic_driver_invite_receive,
                    receiver,
                    vehicle,
                    message,
                    R.string.app_driver_btn_accept,
                    R.string.app_driver_dg_btn_reject, new DriverInvitationListener(this, extras));
        }
    }
}
