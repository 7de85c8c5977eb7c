/*
 * Handles the two buttons of the dialog that SDMLastOneMileActivity opens. The first button stores
 * the enable flag and opens the system app-details settings screen with request code 114, and that
 * activity's result hook finishes when the screen returns. The second button stores the flag only
 * when the permission state passed in is 1.
 */
package com.talrevia.mymazda.activities.map;

import android.content.Intent;
import android.net.Uri;

import app.ui.PairActionCallback;

import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class LomSettingsCallback implements PairActionCallback {

    final SDMLastOneMileActivity activity;
    final int status;

    LomSettingsCallback(SDMLastOneMileActivity activity, int status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onFirstAction() {
        SDMAppDataUtil.getInstance().setLomEnable(true);
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", "com.talrevia.mymazda", null));
        activity.startActivityForResult(intent, 114);
    }

    @Override
    public void onSecondAction() {
        if (status == 1) {
            SDMAppDataUtil.getInstance().setLomEnable(true);
        }
    }
}
