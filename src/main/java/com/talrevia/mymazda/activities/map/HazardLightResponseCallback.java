/*
 * Reports the result of a hazard-light remote command sent from the driver-alert map screen. On
 * success it sends an analytics event and shows a request-sent dialog that names the vehicle. On
 * an API error it runs the base handling and then sends an error event.
 */
package com.talrevia.mymazda.activities.map;

import android.text.TextUtils;

import app.util.AppUtils;
import app.util.ConductorUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

class HazardLightResponseCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

    final SDMDriverAlertLocationMapActivity activity;

    HazardLightResponseCallback(SDMDriverAlertLocationMapActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse sdmBaseResponse) {
        super.onSuccess(sdmBaseResponse);
        ConductorUtils.sendEventOnly("hazard-light-on");

        // The activity's vehicle must be non-null here, because the model name is read from it
        // with no check.
        String nickName = activity.vehicle.getModelName();
        // A null or empty model name is replaced by a fixed string, so the formatted message never
        // has a blank name.
        if(TextUtils.isEmpty(nickName)){
            nickName = activity.getString(R.string.app_map_lab_car_position);
        }
        String message = AppUtils.formatString(activity.getString(R.string.app_home_dg_ctn_remote_request), nickName);

        activity.showDialog(R.string.app_home_dg_til_remote_request,
                R.mipmap.ic_request_sent,
                R.string.app_home_dg_stil_remote_request,
                0,
                message,
                R.string.app_ok,
                0,
                null
                );

    }

    @Override
    public void onApiError(SDMCommonError error) {
        super.onApiError(error);
        ConductorUtils.sendEventOnly("error-hazard-light-on");
    }
}
