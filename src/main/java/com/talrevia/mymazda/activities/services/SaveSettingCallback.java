/*
 * Handles a successful save of the alert schedule: shows the request-sent dialog, then clears
 * modified so leaving the screen no longer asks to discard changes.
 */
package com.talrevia.mymazda.activities.services;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;

class SaveSettingCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

    final SDMSVTServicesActivity activity;

    SaveSettingCallback(SDMSVTServicesActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        activity.showSettingRequestDialog();
        activity.modified = false;
    }

}
