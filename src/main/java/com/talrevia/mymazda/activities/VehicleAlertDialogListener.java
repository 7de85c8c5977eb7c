/*
 * Handles the two buttons of the notification preference dialog that VehicleListResponseCallback
 * shows for an invited vehicle. The first opens the vehicle status alert settings for that vehicle
 * in the invitation scene. The second moves on to vehicle selection.
 */
package com.talrevia.mymazda.activities;

import android.content.Intent;

import app.ui.PairActionCallback;

import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.activities.menu.SDMVehicleStatusAlertSettingActivity;
import com.talrevia.mymazda.constants.NotificationAlertSceneEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class VehicleAlertDialogListener implements PairActionCallback {

    final VehicleListResponseCallback callback;
    final SDMUserVehicleItem vehicle;

    VehicleAlertDialogListener(VehicleListResponseCallback callback, SDMUserVehicleItem vehicle) {
        this.callback = callback;
        this.vehicle = vehicle;
    }

    @Override
    public void onFirstAction() {
        // The stored push setting is cleared before the settings screen opens. The current
        // activity stays beneath it.
        SDMAppDataUtil.getInstance().setVehicleStatusPushSetting(null);

        Intent intent = new Intent();
        intent.putExtra("thisVehicle", this.vehicle);
        intent.putExtra("alertScene", NotificationAlertSceneEnum.SDM_ALERT_INVITATION);
        intent.setClass(callback.activity, SDMVehicleStatusAlertSettingActivity.class);
        callback.activity.startActivity(intent);
    }

    @Override
    public void onSecondAction() {
        // Declining opens vehicle selection and finishes the current activity, the same path that
        // is taken when no dialog is shown.
        Intent intent = new Intent();
        intent.setClass(callback.activity, SDMSelectVehicleActivity.class);
        callback.activity.startActivity(intent);
        callback.activity.finish();
    }
}
