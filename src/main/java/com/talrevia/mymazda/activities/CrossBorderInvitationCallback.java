/*
 * After the base success handling, a successful user-info request starts account deletion with the
 * CROSS_BORDER_INVITATION reason. The response is not read, and errors take the inherited path.
 */
package com.talrevia.mymazda.activities;

import com.talrevia.mymazda.constants.DeleteAccountEnum;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfoResponse;

class CrossBorderInvitationCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserInfoResponse> {

    final SDMBaseActivity activity;

    CrossBorderInvitationCallback(SDMBaseActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMUserInfoResponse response) {
        super.onSuccess(response);
        activity.startDeleteAccount(DeleteAccountEnum.CROSS_BORDER_INVITATION);
    }
}
