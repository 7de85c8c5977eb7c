/*
 * Completes a charge-station detail lookup for a station already in the map list. Any phone number
 * and chargers found in the reply are copied into that station model, then the detail view opens
 * at the same list position. A failed lookup also opens the detail, with the model unchanged.
 */
package com.talrevia.mymazda.activities.map;

import android.text.TextUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.googleplace.SDMChargeStationModel;
import com.talrevia.mymazda.models.googleplace.SDMMJOChargeStationDetailResponse;

class ChargeStationDetailCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMMJOChargeStationDetailResponse> {

    final SDMCVMapActivity activity;
    final SDMChargeStationModel model;
    final int position;

    ChargeStationDetailCallback(SDMCVMapActivity activity, SDMChargeStationModel model, int position) {
        activity.super();
        this.activity = activity;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        activity.showPoiDetail(position, model);
    }

    @Override
    public void onSuccess(SDMMJOChargeStationDetailResponse response) {
        activity.hideProgress();
        // A null result leaves the model as it was; the detail is still shown below.
        if (response.getResult() != null) {
            // Only a non-empty phone number is copied, so an empty reply cannot wipe one already
            // stored. onPoiItemClick loads details only while the phone number is empty, so once
            // one is set, later taps open the detail directly.
            if (!TextUtils.isEmpty(response.getResult().getFormatted_phone_number())) {
                model.setFormatted_phone_number(response.getResult().getFormatted_phone_number());
            }
            // Chargers are copied only when the station block exists and its list holds at least
            // one entry; otherwise any chargers already on the model stay.
            if (response.getResult().getEv_station() != null
                    && response.getResult().getEv_station().getEv_chargers() != null
                    && response.getResult().getEv_station().getEv_chargers().size() > 0) {
                model.setEv_chargers(response.getResult().getEv_station().getEv_chargers());
            }
        }
        activity.showPoiDetail(position, model);
    }


}
