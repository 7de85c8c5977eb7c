/*
 * Handles the forward-geocoding reply for a typed or profile address. It takes the first result's
 * latitude and longitude as the screen's selected location and pushes that location to the map
 * fragment so the map can move to it.
 */
package com.talrevia.mymazda.activities.rsa;

import android.location.Address;
import android.location.Location;

import app.ui.MapActionListener;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.dealer.SDMDealerGeoCodeResponse;

class CoordinateLookupCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerGeoCodeResponse>{
    final SDMRoadSideLocationMapActivity outerActivity;
    CoordinateLookupCallback( SDMRoadSideLocationMapActivity outerActivity) {
        outerActivity.super();
        this.outerActivity=outerActivity;
    }

    @Override
    public void onSuccess(SDMDealerGeoCodeResponse result) {
        super.onSuccess(result);

        // An empty or missing result shows the invalid-location dialog and keeps any earlier
        // selected location.
        if(result==null||result.getAddressList()==null||result.getAddressList().size()<=0){
            outerActivity.showDialog(R.string.app_dg_til_error, R.string.app_rsa_dg_ctn_invalid_location, R.string.app_ok, 0, null);
            return;
        }
        Address geoLocation = result.getAddressList().get(0);
        // A new Location is built instead of the old one being changed, so only the coordinates
        // are copied from the geocoder result.
        outerActivity.selectedLocation=new Location("");
        outerActivity.selectedLocation.setLatitude(geoLocation.getLatitude());
        outerActivity.selectedLocation.setLongitude(geoLocation.getLongitude());
        // The map is told only when the fragment supports MapActionListener. It stays null if Play
        // services were unavailable, and the instanceof check is false for null.
        if (outerActivity.mapFragment instanceof MapActionListener) {
            ((MapActionListener)outerActivity.mapFragment).onLocationChanged(outerActivity.selectedLocation);
        }


    }
}
