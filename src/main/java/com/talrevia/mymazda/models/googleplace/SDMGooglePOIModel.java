/*
 * Models one place result and derives the values needed to turn it into an SDMPlaceMarkInfo.
 * Coordinates come from SDMGooglePOIGeometry, and a coordinate of 0 counts as missing throughout.
 * getPlace_id supplies a generated id when none was received, getFormatPlace_id caps that id at
 * 256 characters, and getFormatted_address trims the address depending on ismapbox.
 * formatDealerToMark reads all of these, so name, geometry, address and phone need to be set
 * before it is called.
 */
package com.talrevia.mymazda.models.googleplace;

import android.text.TextUtils;

import app.address.LocationUtil;
import app.util.SignUtil;

import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;

import java.io.Serializable;

public class SDMGooglePOIModel implements Serializable {

    private String formatted_address;
    private String formatted_phone_number;
    private SDMGooglePOIGeometry geometry;
    /**
     * Set explicitly rather than derived; only getFormatted_address reads it, through the private
     * isIsmapbox.
     */
    private boolean ismapbox;
    private String name;
    private SDMGooglePOIOpenInfo opening_hours;
    private String place_id;

    private String price_level;
    private String rating;

    private boolean isIsmapbox() {
        return ismapbox;
    }

    /**
     * Coordinates are copied only when both are non-zero; otherwise the mark keeps its default
     * position fields. Each coordinate is passed to LocationUtil as a decimal string such as
     * "35.6", while its flag is computed from the raw double, with latitude and longitude using
     * different LocationUtil helpers.
     */
    public SDMPlaceMarkInfo formatDealerToMark() {
        SDMPlaceMarkInfo model = new SDMPlaceMarkInfo();
        model.setName(name);
        model.setPoiId(getFormatPlace_id());
        if (geometry != null && (geometry.getLat() != 0) && (geometry.getLng() != 0)) {
            model.setLatitude(LocationUtil.parseAbsCoordinate(geometry.getLat() + ""));
            model.setLongitude(LocationUtil.parseAbsCoordinate(geometry.getLng() + ""));
            model.setLatitudeFlag(LocationUtil.coordinateSignIndex(geometry.getLat()));
            model.setLongitudeFlag(LocationUtil.nonNegativeIndex(geometry.getLng()));
        }
        // Uses the getter rather than the field, so the address is trimmed or cleaned exactly as
        // getFormatted_address does before it is bundled with the phone number.
        String otherInfo = LocationUtil.buildAddressPhoneJson(getFormatted_address(), formatted_phone_number);
        model.setOtherInformation(otherInfo);
        return model;
    }

    /**
     * Returns the derived or stored id cut to its first 256 characters: a 300-character id comes
     * back as characters 0 through 255, and null or empty ids pass through unchanged.
     */
    public String getFormatPlace_id() {
        String place_id = getPlace_id();
        if (!TextUtils.isEmpty(place_id))
            if (place_id.length() > 256)
                return place_id.substring(0, 256);
        return place_id;
    }

    /**
     * For mapbox results whose address starts with the name, drops the name plus two characters:
     * name "Cafe" with address "Cafe, 1 Main St" gives "1 Main St". Math.min keeps the cut inside
     * the string when the address is only the name. In every other case each "<br/>" is removed
     * and the cleaned text is written back to the field.
     */
    public String getFormatted_address() {
        if (isIsmapbox() && !TextUtils.isEmpty(formatted_address) && !TextUtils.isEmpty(getName()) && formatted_address.startsWith(getName())) {
            return formatted_address.substring(Math.min(getName().length() + 2, formatted_address.length()));
        } else if (!TextUtils.isEmpty(formatted_address))
            formatted_address = formatted_address.replace("<br/>", "");
        return formatted_address;
    }

    public String getFormatted_phone_number() {
        return formatted_phone_number;
    }

    public SDMGooglePOIGeometry getGeometry() {
        return geometry;
    }

    public String getName() {
        return name;
    }

    public SDMGooglePOIOpenInfo getOpening_hours() {
        return opening_hours;
    }

    /**
     * With no stored id, derives one from name plus formatted lat and lng via
     * SignUtil.generatePlaceId. A null name is joined as "null". The derived id is not stored, so
     * it is rebuilt on every call. When geometry is missing or a coordinate is 0, the stored value
     * is returned as it is.
     */
    public String getPlace_id() {
        if (TextUtils.isEmpty(this.place_id)) {
            if (geometry != null && (geometry.getLat() != 0) && (geometry.getLng() != 0)) {
                String lat = LocationUtil.formatCoordinate(geometry.getLat());
                String lng = LocationUtil.formatCoordinate(geometry.getLng());
                return SignUtil.generatePlaceId(name + lat + lng, "");
            }
        }
        return this.place_id;
    }

    public String getPrice_level() {
        return price_level;
    }

    public String getRating() {
        return rating;
    }

    /**
     * Returns the id exactly as received, without the derivation that getPlace_id applies, so it
     * is null or empty when the response carried none.
     */
    public String getResponsePlaceId() {
        return place_id;
    }


    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public void setFormatted_phone_number(String formatted_phone_number) {
        this.formatted_phone_number = formatted_phone_number;
    }

    public void setGeometry(SDMGooglePOIGeometry geometry) {
        this.geometry = geometry;
    }

    public void setIsmapbox(boolean ismapbox) {
        this.ismapbox = ismapbox;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpening_hours(SDMGooglePOIOpenInfo opening_hours) {
        this.opening_hours = opening_hours;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public void setPrice_level(String price_level) {
        this.price_level = price_level;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

}
