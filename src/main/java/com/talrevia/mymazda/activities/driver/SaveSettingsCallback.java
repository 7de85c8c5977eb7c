/*
 * Handles success of the permission-save request. It shows a fixed success dialog, and its OK
 * button, through SaveSuccessListener, closes the detail screen without setting a result.
 */
package com.talrevia.mymazda.activities.driver;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;

class SaveSettingsCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMDriverDetailActivity activity;

    SaveSettingsCallback(SDMDriverDetailActivity activity) {
        // The base callback is inner to the base activity, so the detail activity is passed as its
        // enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        activity.showDialog(
                R.string.app_driver_dg_til_success_update_secondary_driver_setting,
                R.string.app_driver_dg_ctn_success_update_secondary_driver_setting,
                R.string.app_ok,
                0,
                new SaveSuccessListener(this)
        );
    }
}
