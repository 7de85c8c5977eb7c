/*
 * Reports the outcome of the remote hazard-light request sent from the map's my-car detail.
 * Success and failure each send one event through ConductorUtils. Success also shows a
 * request-sent dialog that names the vehicle.
 */
package com.talrevia.mymazda.activities.map;

import android.text.TextUtils;

import app.util.AppUtils;
import app.util.ConductorUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

class HazardLightCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

    final SDMCVMapActivity activity;

    HazardLightCallback(SDMCVMapActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        ConductorUtils.sendEventOnly("hazard-light-on");
        // selectedVehicle is read without a null check, so it must be set when the request is
        // sent; an empty or null model name falls back to the generic car label.
        String carName = TextUtils.isEmpty(activity.selectedVehicle.getModelName())
                ? activity.getString(R.string.app_map_lab_car_position)
                : activity.selectedVehicle.getModelName();
        // The remote-request message template is filled in with carName by AppUtils.formatString.
        String requestContent = AppUtils.formatString(activity.getString(R.string.app_home_dg_ctn_remote_request), carName);
        activity.showDialog(R.string.app_home_dg_til_remote_request, R.mipmap.ic_request_sent,
                R.string.app_home_dg_stil_remote_request, 0, requestContent, R.string.app_ok, 0, null);
    }


    @Override
    public void onApiError(SDMCommonError error) {
        // Unlike most error handlers in this package, this one runs the base error handling before
        // sending the failure event.
        super.onApiError(error);
        ConductorUtils.sendEventOnly("error-hazard-light-on");
    }
}
