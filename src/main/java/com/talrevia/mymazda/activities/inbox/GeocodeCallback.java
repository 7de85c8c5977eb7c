/*
 * Turns a reverse-geocode reply for a geofence alert into a location model and opens the driver
 * alert location map. The first address in the reply fills the address fields, or null does when
 * there is no address. The id, acquisition time and coordinates come from the message values
 * captured when the request was made.
 */
package com.talrevia.mymazda.activities.inbox;

import android.content.Intent;
import android.location.Address;

import app.address.InboxHelper;
import app.address.LocationUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.map.SDMDriverAlertLocationMapActivity;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.dealer.SDMDealerGeoCodeResponse;

class GeocodeCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerGeoCodeResponse> {
    private final SDMInboxDetailActivity activity;
    private final String actionType;
    private final String resultId;
    private final double latitude;
    private final double longitude;

    GeocodeCallback(SDMInboxDetailActivity activity, String actionType, String resultId, double latitude, double longitude) {
        activity.super();
        this.activity = activity;
        this.actionType = actionType;
        this.resultId = resultId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onSuccess(SDMDealerGeoCodeResponse response) {
        super.onSuccess(response);
        Address address = null;
        // A null reply, a null address list and an empty list all leave address null, and null is
        // then passed to fillDealerAddress.
        if (response != null && response.getAddressList() != null && response.getAddressList().size() > 0) {
            address = response.getAddressList().get(0);
        }
        // Uses the same derivation as the detail screen uses for its date and time rows, so the
        // map shows the same timestamp.
        String acquisitionDateTime = InboxHelper.extractPrefixRemainder(actionType, resultId);
        var dealerModel = new SDMDealerModel();
        dealerModel.setId(resultId);
        dealerModel.setAcquisitionDatetime(acquisitionDateTime);
        dealerModel.setName(activity.getString(R.string.app_inbox_btn_detected_location));
        // String concatenation stores the coordinates as text, so 35.5 becomes "35.5".
        dealerModel.setLatitude(latitude + "");
        dealerModel.setLongitude(longitude + "");
        LocationUtil.fillDealerAddress(dealerModel, address);
        var intent = new Intent();
        intent.putExtra("driverAlertLocation", dealerModel);
        intent.setClass(activity, SDMDriverAlertLocationMapActivity.class);
        activity.startActivity(intent);
    }
}
