/*
 * Completes the user-info fetch for the profile menu entry: after base success handling it opens
 * the profile screen, while a null result opens nothing and leaves the menu in place.
 */
package com.talrevia.mymazda.activities.home;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.profile.SDMMyProfileActivity;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfoResponse;

class UserInfoCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserInfoResponse> {

    final SDMMenuActivity activity;

    UserInfoCallback(SDMMenuActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMUserInfoResponse result) {
        super.onSuccess(result);
        if (result != null) {
            activity.openScreen(SDMMyProfileActivity.class, true);
        }
    }
}
