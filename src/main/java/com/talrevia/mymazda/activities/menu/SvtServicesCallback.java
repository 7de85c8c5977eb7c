/*
 * Receives the SVT service settings fetched when the SVT row is tapped. It stores the first entry
 * of the response's settings list in the app data store, or an empty model when the response or
 * list is null or empty, and then opens the SVT services screen.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.services.SDMSVTServicesActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMSVTServiceModel;
import com.talrevia.mymazda.models.services.SDMSVTServiceResponse;

class SvtServicesCallback extends SDMBaseActivity.RemoteResponseCallback<SDMSVTServiceResponse> {

        final SDMMenuSettingActivity settingActivity;
        SvtServicesCallback(SDMMenuSettingActivity activity) {
            // activity.super() binds the inner base callback to the settings activity as its
            // enclosing instance.
            activity.super();
            this.settingActivity = activity;
        }

        @Override
        public void onSuccess(SDMSVTServiceResponse data) {
            super.onSuccess(data);
            SDMSVTServiceModel svtServiceModel = new SDMSVTServiceModel();
            if (data != null) {
                if (data.getIgonSettings() != null && data.getIgonSettings().size() > 0) {
                    svtServiceModel = data.getIgonSettings().get(0);
                }
            }
            SDMAppDataUtil.getInstance().setSvtServiceModel(svtServiceModel);
            Intent intent = new Intent(settingActivity, SDMSVTServicesActivity.class);
            settingActivity.startActivity(intent);
        }
    }
