/*
 * Holds one reported vehicle position: the acquisition time as text, a daylight saving value,
 * latitude and longitude as doubles, and a hemisphere flag for each coordinate. Nothing in this
 * class applies the flags to the coordinates.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMVehiclePositionInfo implements Serializable {

    /** 最新位置情報更新日時  */
    private String AcquisitionDatetime;
    /** サマータイムの制御 */
    private int DaylightSaving;
    /** 緯度 */
    private double Latitude;
    /** 北緯・南緯のフラグ */
    private int LatitudeFlag;
    /** 経度 */
    private double Longitude;

    /**
     * Kept as raw text and never parsed here, so its format is whatever the setter received.
     */
    public String getAcquisitionDatetime() {
        return AcquisitionDatetime;
    }

    public int getDaylightSaving() {
        return DaylightSaving;
    }


    public double getLatitude() {
        return Latitude;
    }

    public int getLatitudeFlag() {
        return LatitudeFlag;
    }

    public double getLongitude() {
        return Longitude;
    }

    /**
     * Returns the field declared at the end of the class; for fields read inside methods,
     * declaration order makes no difference.
     */
    public int getLongitudeFlag() {
        return LongitudeFlag;
    }

    public void setAcquisitionDatetime(String acquisitionDatetime) {
        AcquisitionDatetime = acquisitionDatetime;
    }

    public void setDaylightSaving(int daylightSaving) {
        DaylightSaving = daylightSaving;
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

    /** 東経・西経のフラグ */
    private int LongitudeFlag;
}
