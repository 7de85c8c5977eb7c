/*
 * Opens a profile screen once the user-info request started by the inbox detail screen succeeds.
 * The editProfile flag, fixed at construction, picks the edit screen for the migration button and
 * the read-only profile for the profile deep link.
 */
package com.talrevia.mymazda.activities.inbox;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.profile.SDMEditProfileActivity;
import com.talrevia.mymazda.activities.profile.SDMMyProfileActivity;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfoResponse;

class UserProfileCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserInfoResponse> {
    final SDMInboxConductorDetailActivity activity;
    final boolean editProfile;

    UserProfileCallback(SDMInboxConductorDetailActivity activity, boolean editProfile) {
        activity.super();
        this.activity = activity;
        this.editProfile = editProfile;
    }

    @Override
    public void onSuccess(SDMUserInfoResponse response) {
        super.onSuccess(response);
        // A null response opens nothing and leaves an overlay open; otherwise the overlay closes
        // after the launch.
        if (response != null) {
            Intent intent;
            if (this.editProfile) {
                intent = new Intent(this.activity, SDMEditProfileActivity.class);
            } else {
                intent = new Intent(this.activity, SDMMyProfileActivity.class);
            }
            this.activity.startActivity(intent);
            this.activity.finishIfOverlay();
        }
    }
}
