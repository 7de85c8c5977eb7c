/*
 * Turns the page fetched for a shared place's short URL into a favorite. LocationUtil extracts the
 * coordinates, title, address and phone, each looked up with the placeId captured when the fetch
 * started. The shared-place model is filled in, given geometry from the coordinates and passed to
 * addFavorite with progress. Any missing part or parse failure instead clears the pending shared
 * place and hides progress.
 */
package com.talrevia.mymazda.activities.map;

import android.text.TextUtils;

import app.address.LocationUtil;
import app.util.StringUtil;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIGeometry;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOILocation;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;

class SharePoiUrlCallback
        extends SDMBaseActivity.RemoteResponseCallback<String> {

    final SDMCVMapActivity activity;
    final String placeId;
    final SDMGooglePOIModel model;

    SharePoiUrlCallback(SDMCVMapActivity activity, String placeId, SDMGooglePOIModel model) {
        activity.super();
        this.activity = activity;
        this.placeId = placeId;
        this.model = model;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        SDMAppDataUtil.getInstance().setSharePOIPlace(null);
        activity.hideProgress();
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        try {
            String location = LocationUtil.extractShortUrlCoordinates(placeId, response);
            String name = LocationUtil.extractShortUrlTitle(placeId, response);
            // Both coordinates and a name are required; if either is missing, the flow ends
            // without adding a favorite.
            if (!TextUtils.isEmpty(location) && !TextUtils.isEmpty(name)) {
                // A null place id is replaced through StringUtil.nullToDefault, as handleSharePoi
                // does, before the model is saved as a favorite.
                model.setPlace_id(StringUtil.nullToDefault(model.getPlace_id(), ""));
                model.setName(LocationUtil.unescapeHtml(name));
                String address = LocationUtil.extractShortUrlAddress(placeId, response);
                if (!TextUtils.isEmpty(address)) {
                    model.setFormatted_address(LocationUtil.unescapeHtml(address));
                } else {
                    // Without an address, the coordinate text itself is shown as the address.
                    model.setFormatted_address(location);
                }
                String phone = LocationUtil.extractShortUrlPhone(placeId, response);
                if (!TextUtils.isEmpty(phone)) model.setFormatted_phone_number(phone);
                // The coordinates are read as latitude then longitude: for example "35.1,139.2"
                // gives 35.1 and 139.2. Parts beyond the second are ignored, and fewer than two
                // parts end the flow.
                String[] list = location.split(",");
                if (list.length >= 2) {
                    String latitude = list[0];
                    String longitude = list[1];
                    SDMGooglePOIGeometry geometry = new SDMGooglePOIGeometry();
                    SDMGooglePOILocation loc = new SDMGooglePOILocation();
                    // Non-numeric text makes Double.parseDouble throw; the catch below then clears
                    // the shared place and hides progress.
                    loc.setLat(Double.parseDouble(latitude));
                    loc.setLng(Double.parseDouble(longitude));
                    geometry.setLocation(loc);
                    model.setGeometry(geometry);
                    // addFavorite shows progress again; AddFavoriteCallback clears the shared
                    // place and may reload the favorites tab.
                    activity.addFavorite(true, model);
                } else {
                    SDMAppDataUtil.getInstance().setSharePOIPlace(null);
                    activity.hideProgress();
                }
            } else {
                SDMAppDataUtil.getInstance().setSharePOIPlace(null);
                activity.hideProgress();
            }
        } catch (Exception e) {
            activity.logError("SDMCVMapActivity", "getLocationFromUrl", e);
            SDMAppDataUtil.getInstance().setSharePOIPlace(null);
            activity.hideProgress();
        }
    }
}
