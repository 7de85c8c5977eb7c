/*
 * Handles the response to the profile edit request: after the base success handling it sends a
 * tracking event built from the activity's birth date, cached email and the sent request, then
 * shows the success dialog.
 */
package com.talrevia.mymazda.activities.profile;

import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.profile.SDMEditProfileRequest;

class UpdateProfileCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMEditProfileActivity activity;
    final SDMEditProfileRequest request;

    UpdateProfileCallback(SDMEditProfileActivity activity, SDMEditProfileRequest request) {
        // Qualified super call, needed because the base callback is an inner class of the
        // activity.
        activity.super();
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess(SDMBaseResponse result) {
        super.onSuccess(result);

        ConductorUtils.sendEventWithParams("user-profile-edit",
                TrackingParams.buildProfileUpdateParams("user-profile-edit", activity.birthDate,
                        activity.userInfo != null ? activity.userInfo.getMailAddress() : "", request));
        activity.showSuccessDialog();
    }
}
