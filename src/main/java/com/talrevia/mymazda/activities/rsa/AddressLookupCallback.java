/*
 * Turns a reverse-geocoding reply into the map screen's address. It takes the first returned
 * address, joins its street parts into one street line and converts the state name with
 * DealerStatesUtils. It shows a comma-separated summary in the screen's address text and stores a
 * fresh SDMRsaAddress that the Next button later checks.
 */
package com.talrevia.mymazda.activities.rsa;

import android.location.Address;
import android.text.TextUtils;

import app.util.DealerStatesUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.dealer.SDMDealerGeoCodeResponse;
import com.talrevia.mymazda.models.roadside.SDMRsaAddress;

/**
 * The address text and address fields it writes are package-private on the activity so this
 * callback can set them directly.
 */
class AddressLookupCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerGeoCodeResponse>{
    final SDMRoadSideLocationMapActivity outerActivity;
    AddressLookupCallback( SDMRoadSideLocationMapActivity outerActivity) {
        // RemoteResponseCallback is an inner class of SDMBaseActivity, so its constructor needs an
        // enclosing instance, which this qualified super call supplies.
        outerActivity.super();
        this.outerActivity=outerActivity;
    }

    @Override
    public void onSuccess(SDMDealerGeoCodeResponse result) {
        // The base handling runs first, before any early return below.
        super.onSuccess(result);

        // A null reply, a missing list or an empty list all get the same invalid-location dialog
        // and leave the stored address unchanged.
        if(result==null||result.getAddressList()==null||result.getAddressList().size()<=0){
            outerActivity.showDialog(R.string.app_dg_til_error, R.string.app_rsa_dg_ctn_invalid_location, R.string.app_ok, 0, null);
            return;
        }
        Address geoLocation = result.getAddressList().get(0);
        // The street line is the house number followed by the street name, so 12 and Main St
        // become "12 Main St".
        String premise = "";

        if (geoLocation.getSubThoroughfare() != null) {
            premise = geoLocation.getSubThoroughfare();
        }
        if (geoLocation.getThoroughfare() != null) {
            premise = premise + " " + geoLocation.getThoroughfare();
        }

        String city = geoLocation.getLocality();
        String fullState = geoLocation.getAdminArea();
        String countryCode = geoLocation.getCountryCode();
        String postcode = geoLocation.getPostalCode();
        if (!TextUtils.isEmpty(fullState)) {
            // The state is converted only when present, so an empty admin area stays empty and
            // later fails the Next check.
            fullState = DealerStatesUtils.getDealerStateCode(fullState);
        }

        // Each present part is added in turn: "12 Main St", then ", Springfield", then ", " plus
        // the state, then ", US", then " 62701" with only a space before the postcode.
        String displayAddress = "";
        if (!TextUtils.isEmpty(premise)) {
            displayAddress = premise;
        }
        if (!TextUtils.isEmpty(city)) {
            displayAddress = displayAddress + ", " + city;
        }

        if (!TextUtils.isEmpty(fullState)) {
            displayAddress = displayAddress + ", " + fullState;
        }

        if (!TextUtils.isEmpty(countryCode)) {
            displayAddress = displayAddress + ", " + countryCode;
        }

        if (!TextUtils.isEmpty(postcode)) {
            displayAddress = displayAddress + " " + postcode;
        }

        outerActivity.addressText.setText(displayAddress);
        // A new object replaces any address from the intent or profile. Its country is fixed to
        // "USA" whatever country code the geocoder returned.
        outerActivity.address=new SDMRsaAddress();
        outerActivity.address.setCountry("USA");
        outerActivity.address.setStreetAddress1(premise);
        outerActivity.address.setCity(city);
        outerActivity.address.setState(fullState);
        outerActivity.address.setZip(postcode);


    }
}
