/*
 * Serializable latitude and longitude pair stored as strings. The double getters parse each string
 * and give 0.0 on failure.
 */
package com.talrevia.mymazda.models.googleplace;

import android.text.TextUtils;

import java.io.Serializable;

public class SDMCPChargeStationCoordinate implements Serializable {
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return this.latitude;
    }

    /**
     * A null or empty string gives 0.0, and an unparseable value such as "abc" throws, is caught
     * and logged, and also gives 0.0. A real 0.0 coordinate therefore looks the same as a missing
     * or bad one.
     */
    public double getLatitudeDouble() {
        try {
            if (!TextUtils.isEmpty(this.latitude)) {
                return Double.parseDouble(this.latitude);
            }
            return 0.0d;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0d;
        }
    }

    public String getLongitude() {
        return this.longitude;
    }

    /**
     * Parsed the same way as latitude, with the same 0.0 fallback for empty or unparseable text.
     */
    public double getLongitudeDouble() {
        try {
            if (!TextUtils.isEmpty(this.longitude)) {
                return Double.parseDouble(this.longitude);
            }
            return 0.0d;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0d;
        }
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
