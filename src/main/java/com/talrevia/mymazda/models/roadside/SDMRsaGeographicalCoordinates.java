/*
 * Mutable latitude and longitude pair held as primitive doubles. Unset values read as 0.0, and no
 * range check is applied when they are set.
 */
package com.talrevia.mymazda.models.roadside;

import java.io.Serializable;

public class SDMRsaGeographicalCoordinates implements Serializable {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
