/*
 * After the base success handling of a CVTC request, opens the vehicle service screen. It passes
 * the "vin" and "availableService" values from the extras and the message body. Errors take the
 * inherited path.
 */
package com.talrevia.mymazda.activities;

import com.talrevia.mymazda.models.cv.vehicle.SDMCVTCResponse;
import com.ralrerix.ushersdk.MessageEntity;

import java.util.Map;

class VehicleServiceCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCVTCResponse> {

    final SDMBaseActivity activity;
    final Map extras;
    final MessageEntity message;

    VehicleServiceCallback(SDMBaseActivity activity, Map extras, MessageEntity message) {
        activity.super();
        this.activity = activity;
        this.extras = extras;
        this.message = message;
    }

    @Override
    public void onSuccess(SDMCVTCResponse response) {
        super.onSuccess(response);
        // extras and message must be non-null, and both extras values must be Strings, or the
        // casts throw.
        activity.openVehicleService((String) extras.get("vin"), message.getBody(),
                (String) extras.get("availableService"));
    }
}
