/*
 * After a send-to-car request succeeds, builds a confirmation message that names the selected
 * vehicle and shows it in a dialog whose buttons are relayed by SendToCarDialogListener. Depending
 * on flags, it also registers the activity's placeMarks as LOM geofences and appends a note about
 * them.
 */
package com.talrevia.mymazda.activities;

import android.text.TextUtils;

import app.address.FeatureFlags;
import app.util.AppUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.remote.SDMSendToCarResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class SendToCarResponseCallback extends SDMBaseActivity.RemoteResponseCallback<SDMSendToCarResponse> {

    final SDMBaseActivity activity;

    SendToCarResponseCallback(SDMBaseActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMSendToCarResponse response) {
        // The superclass success handling runs before the message is built.
        super.onSuccess(response);

        SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        // The car position label is the fallback name. A non-empty model name replaces it; an
        // empty model name leaves the label in the message.
        String vehicle = activity.getString(R.string.app_map_lab_car_position);
        if (!TextUtils.isEmpty(selectedVehicle.getModelName())) {
            vehicle = selectedVehicle.getModelName();
        }
        String message = AppUtils.formatString(activity.getString(R.string.app_map_dg_ctn_sent_to_car), vehicle);
        // Extra text is appended only when isRegisteredNonMnao is true. If LOM is enabled and
        // allowed, the enable note is appended and placeMarks are added as geofences; otherwise
        // only the disable note is appended.
        if (FeatureFlags.isRegisteredNonMnao()) {
            if (activity.isLomEnabledAndAllowed()) {
                message = message + activity.getString(R.string.app_map_dg_ctn_sent_to_car_lom_enable);
                activity.addLomGeofences(activity.placeMarks);
            } else {
                message = message + activity.getString(R.string.app_map_dg_ctn_sent_to_car_lom_disable);
            }
        }
        activity.showDialog(R.string.app_map_dg_til_sent_to_car, R.mipmap.ic_request_sent, R.string.app_map_dg_stil_sent_to_car, 0, message, R.string.app_ok, 0, new SendToCarDialogListener(this));
    }
}
