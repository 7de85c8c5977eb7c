/*
 * Handles the two actions of a prompt about the LOM setting. The first action stores LOM as
 * enabled and opens the system app-details settings page for this package, using request code 114
 * so the activity receives the result. The second action changes anything only when mode is 1.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.ui.PairActionCallback;

import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class LomPermissionListener implements PairActionCallback {

    final SDMMenuSettingActivity activity;
    final int mode;

    LomPermissionListener(SDMMenuSettingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onFirstAction() {
        SDMAppDataUtil.getInstance().setLomEnable(true);
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.talrevia.mymazda", null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 114);
    }

    @Override
    public void onSecondAction() {
        // For any mode other than 1, both the stored flag and the switch stay as they are.
        if (mode == 1) {
            SDMAppDataUtil.getInstance().setLomEnable(true);
            activity.setLomSwitchChecked(true);
        }
    }
}
