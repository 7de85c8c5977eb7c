/*
 * Read-only latitude and longitude held as primitive doubles, so an unset coordinate reads as 0.0
 * rather than null.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMChargeStationLocationModel implements Serializable {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
