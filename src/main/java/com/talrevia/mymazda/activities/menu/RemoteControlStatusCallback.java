/*
 * Loads the vehicle-status push setting and copies its remote-control flag onto the settings
 * switch. On success the response is cached and the switch is turned on only when the flag is 1.
 * On an API error the cached setting is cleared to null without calling the base handler.
 */
package com.talrevia.mymazda.activities.menu;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.profile.SDMVehicleStatusPushSettingResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class RemoteControlStatusCallback extends SDMBaseActivity.RemoteResponseCallback<SDMVehicleStatusPushSettingResponse> {

        final SDMMenuSettingActivity settingActivity;
        RemoteControlStatusCallback(SDMMenuSettingActivity activity) {
            activity.super();
            this.settingActivity = activity;
        }

        @Override
        public void onApiError(SDMCommonError e) {
            SDMAppDataUtil.getInstance().setVehicleStatusPushSetting(null);
        }

        @Override
        public void onSuccess(SDMVehicleStatusPushSettingResponse response) {
            super.onSuccess(response);
            if (response != null) {
                SDMAppDataUtil.getInstance().setVehicleStatusPushSetting(response);
                // The listener is detached so that setChecked does not run remoteControlListener
                // and send an update back.
                settingActivity.remoteControlSwitch.setOnCheckedChangeListener(null);
                settingActivity.remoteControlSwitch.setChecked(response.getRemoteControlNotify() == 1);
                settingActivity.remoteControlSwitch.setOnCheckedChangeListener(settingActivity.remoteControlListener);
            }
        }
    }
