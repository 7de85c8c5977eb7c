/*
 * Reports the outcome of a successful invite send: it records a tracking event keyed by the
 * invitee address and the vehicle VIN, then shows a success dialog that names the invitee and the
 * vehicle model. The activity's fields are read through the `activity` reference. Closing the
 * dialog is left to `SuccessDialogListener`, which ends the activity.
 */
package com.talrevia.mymazda.activities.driver;

import android.text.TextUtils;

import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;

/**
 * The base callback is an inner class of `SDMBaseActivity`, so the constructor needs an enclosing
 * activity instance, supplied by `activity.super()`.
 */
class InviteSendCallback extends SDMBaseActivity.CompleteUsherCallback {
    final SDMDriverInviteActivity activity;
    /**
     * The names are taken from the two name inputs in screen order, not in the swapped order
     * `buildInviteParams` uses for the MJO market.
     */
    final String firstName;
    final String lastName;

    InviteSendCallback(SDMDriverInviteActivity activity, String firstName, String lastName) {
        activity.super();
        this.activity = activity;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        ConductorUtils.sendEventWithParams("invite-secondary-driver", TrackingParams.buildSecondaryIdParams("invite-secondary-driver", activity.emailOrPhoneInput.getText(),
                activity.vehicleItem.getVin()));
        String content = activity.getString(R.string.app_driver_dg_stil_success_invitation);
        String title = AppUtils.formatString(content, firstName + " " + lastName);
        // A missing model name becomes an empty string, so the description never shows a null
        // placeholder.
        String modelName = (!TextUtils.isEmpty(activity.vehicleItem.getModelName())) ? activity.vehicleItem.getModelName() : "";
        String description = AppUtils.formatString(activity.getString(R.string.app_driver_dg_ctn_success_invitation), modelName, firstName + " " + lastName);
        // The second button id is 0, so the listener's second action has no button that triggers
        // it.
        activity.showDialog(activity.getString(R.string.app_driver_dg_til_success_invitation), R.mipmap.ic_driver_invite_send, title, "",
                description,
                R.string.app_ok, 0,
                new SuccessDialogListener(this));
    }
}
