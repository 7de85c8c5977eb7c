/*
 * Handles the reply to the residence check that can run before an invite is sent. A check result
 * of exactly 1 shows a country-mismatch dialog and stops the flow. Any other outcome goes on to
 * `SDMDriverInviteActivity.sendInvite`.
 */
package com.talrevia.mymazda.activities.driver;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.vehicle.SDMCheckSendInvitationResidenceResponse;

class ResidenceCheckCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCheckSendInvitationResidenceResponse> {
    final SDMDriverInviteActivity activity;

    ResidenceCheckCallback(SDMDriverInviteActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMCheckSendInvitationResidenceResponse response) {
        super.onSuccess(response);

        // `getCheckResult()` is compared to null before `== 1` unboxes it. A null response, a null
        // result or any value other than 1 all fall through to sending the invite.
        if (response != null && response.getCheckResult() != null && response.getCheckResult() == 1) {
            // The dialog has no listener, so the activity stays open and the user can edit the
            // address and try again.
            activity.showDialog(R.string.app_select_country_til_country_residence, R.mipmap.ic_in_use,
                    R.string.app_add_vehicle_dg_stil_country_mismatch, 0,
                    R.string.app_driver_dg_ctn_invite_different_country,
                    R.string.app_ok, 0, null);
        } else {
            activity.sendInvite();
        }

    }
}
