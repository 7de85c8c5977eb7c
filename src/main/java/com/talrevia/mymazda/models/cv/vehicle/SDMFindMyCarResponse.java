/*
 * Response holder extending SDMBaseResponse for a timestamped location. Latitude and longitude are
 * each stored as a magnitude plus an int flag; the coordinate getters combine the two into a
 * signed value, while the flag getters return the raw flags.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMFindMyCarResponse extends SDMBaseResponse{

    private String AcquisitionDatetime;
    private double Latitude;
    private int LatitudeFlag;
    private double Longitude;
    private int LongitudeFlag;
    private String resultCode;

    public String getAcquisitionDatetime() {
        return AcquisitionDatetime;
    }

    /**
     * The stored sign is ignored: flag 1 gives a negative value and any other flag a positive one,
     * e.g. 35.6 with flag 1 returns -35.6.
     */
    public double getLatitude() {
        if (LatitudeFlag == 1)
            return -Math.abs(Latitude);
        else
            return Math.abs(Latitude);
    }

    public int getLatitudeFlag() {
        return LatitudeFlag;
    }

    /**
     * Here flag 0 gives a negative value and any other flag a positive one, e.g. 139.7 with flag 0
     * returns -139.7 and with flag 1 returns 139.7.
     */
    public double getLongitude() {
        if (LongitudeFlag == 0)
            return -Math.abs(Longitude);
        else
            return Math.abs(Longitude);
    }

    public int getLongitudeFlag() {
        return LongitudeFlag;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setAcquisitionDatetime(String acquisitionDatetime) {
        AcquisitionDatetime = acquisitionDatetime;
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

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
