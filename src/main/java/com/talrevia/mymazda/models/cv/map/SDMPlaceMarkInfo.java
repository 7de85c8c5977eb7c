/*
 * Describes one saved place: name, coordinates, altitude, identifiers, dates and a JSON string of
 * extra details, serializable as a whole. Coordinates are kept as magnitudes plus sign flags;
 * getLatitude and getLongitude rebuild the signed values, which getPOILocation turns into an
 * Android Location. getOtherInformationModel parses the extra JSON with Gson on each call.
 */
package com.talrevia.mymazda.models.cv.map;

import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;
import app.util.LogUtil;

import java.io.Serializable;

public class SDMPlaceMarkInfo implements Serializable {
    private String checkStatus;
    private String source;
    private String TransDate;
    /**
     * Sign flag: getLongitude returns a negative value when this is 0 and a positive one
     * otherwise.
     */
    private int LongitudeFlag; //0 ---> Minus
    /**
     * Sign flag: getLatitude returns a negative value when this is 1 and a positive one otherwise.
     */
    private int LatitudeFlag; //1 ---> Minus
    private String Name;
    private double Longitude;
    private double Latitude;
    private int Altitude;
    private String PoiId;
    private String PoiSearchDate;
    private String OtherInformation;

    public int getAltitude() {
        return Altitude;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public double getLatitude() {
        // The stored sign is ignored: Math.abs takes the magnitude and the flag picks the sign, so
        // a stored 35.6 with flag 1 gives -35.6 and with flag 0 gives 35.6.
        if(LatitudeFlag == 1){
            return -Math.abs(Latitude);
        }else{
            return Math.abs(Latitude);
        }
    }

    public int getLatitudeFlag() {
        return LatitudeFlag;
    }

    public double getLongitude() {
        // Opposite rule from latitude: flag 0 negates, so a stored 139.7 with flag 0 gives -139.7
        // and with flag 1 gives 139.7.
        if(LongitudeFlag == 0){
            return -Math.abs(Longitude);
        }else{
            return Math.abs(Longitude);
        }
    }

    public int getLongitudeFlag() {
        return LongitudeFlag;
    }

    public String getName() {
        return Name;
    }

    public String getOtherInformation() {
        return OtherInformation;
    }

    public SDMPlaceOtherInfoModel getOtherInformationModel() {
        try {
            // Null or empty text yields null without parsing; a new object is parsed on every
            // call, so changes made to a returned model are not kept here.
            return !TextUtils.isEmpty(OtherInformation) ? new Gson().fromJson(OtherInformation, SDMPlaceOtherInfoModel.class) : null;
        } catch (Exception e) {
            // Malformed JSON is logged and reported as null rather than thrown.
            LogUtil.debug("getOtherInformationModel", "exception", e);
            return null;
        }
    }

    public String getPoiId() {
        return PoiId;
    }

    public String getPoiSearchDate() {
        return PoiSearchDate;
    }

    public String getSource() {
        return source;
    }

    public String getTransDate() {
        return TransDate;
    }

    public void setAltitude(int altitude) {
        Altitude = altitude;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLatitudeFlag(int latitudeFlag) {
        LatitudeFlag = latitudeFlag;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setLongitudeFlag(int longitudeFlag) {
        LongitudeFlag = longitudeFlag;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOtherInformation(String otherInformation) {
        OtherInformation = otherInformation;
    }

    public void setPoiId(String poiId) {
        PoiId = poiId;
    }

    public void setPoiSearchDate(String poiSearchDate) {
        PoiSearchDate = poiSearchDate;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTransDate(String transDate) {
        TransDate = transDate;
    }

    public Location getPOILocation() {
        Location location = null;
        try {
            // A location is built only when both signed coordinates are non-zero; otherwise null
            // is returned, so callers must check for null.
            if (getLatitude() != 0 && getLongitude() != 0) {
                location = new Location("");
                location.setLatitude(getLatitude());
                location.setLongitude(getLongitude());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return location;
    }
}
