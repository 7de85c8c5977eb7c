/*
 * Turns a reverse-geocoding reply for a geofence alert position into a dealer model and shows it
 * on the driver alert location map. SDMPushAlertActivity.showDriverAlertLocation passes the push
 * action code, the raw "r" value and the parsed coordinates. onSuccess uses the first returned
 * address, if there is one, then builds the model, opens the map and finishes the alert screen.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;
import android.location.Address;

import app.address.InboxHelper;
import app.address.LocationUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.map.SDMDriverAlertLocationMapActivity;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.dealer.SDMDealerGeoCodeResponse;

class DealerGeocodeCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerGeoCodeResponse> {
    final SDMPushAlertActivity activity;
    final String actionCode;
    final double lat;
    final double lng;
    /**
     * Holds the raw "r" push value. It becomes the model id and, with the action code prefix
     * removed by extractPrefixRemainder, the acquisition date.
     */
    final String resultId;

    DealerGeocodeCallback(SDMPushAlertActivity activity, String actionCode, String resultId, double lat, double lng) {
        activity.super();
        this.activity = activity;
        this.actionCode = actionCode;
        this.resultId = resultId;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void onSuccess(SDMDealerGeoCodeResponse data) {
        super.onSuccess(data);
        Address address = null;
        // A null response, a null list or an empty list leaves address null, and that null is
        // passed to fillDealerAddress as it is.
        if (!(data == null || data.getAddressList() == null || data.getAddressList().size() <= 0)) {
            address = data.getAddressList().get(0);
        }
        String acquisitionDate = InboxHelper.extractPrefixRemainder(actionCode, resultId);
        SDMDealerModel dealerModel = new SDMDealerModel();
        dealerModel.setId(resultId);
        dealerModel.setAcquisitionDatetime(acquisitionDate);
        dealerModel.setName(activity.getString(R.string.app_inbox_btn_detected_location));
        // The coordinates come from the parsed push, not from the geocoder. They are stored as
        // strings built by concatenation.
        dealerModel.setLatitude("" + lat);
        dealerModel.setLongitude("" + lng);
        LocationUtil.fillDealerAddress(dealerModel, address);
        Intent intent = new Intent();
        intent.putExtra("driverAlertLocation", dealerModel);
        intent.setClass(activity, SDMDriverAlertLocationMapActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
