/*
 * Resolves a place's latitude and longitude from either a coordinates list or a nested
 * SDMGooglePOILocation, preferring the list. With neither present, both getters return 0, which
 * SDMGooglePOIModel treats as no position.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;
import java.util.List;

public class SDMGooglePOIGeometry implements Serializable {

    private SDMGooglePOILocation location;
    private List<Double> coordinates;

    public List<Double> getCoordinates() {
        return coordinates;
    }

    /**
     * coordinates is read as [lng, lat]: for [139.7, 35.6], getLat returns 35.6 and getLng returns
     * 139.7. Both getters require at least two entries and otherwise fall back to location.
     */
    public double getLat() {
        if (coordinates != null && coordinates.size() > 1 && coordinates.get(1) != null)
            return coordinates.get(1);
        return location != null ? location.getLat() : 0;
    }

    public double getLng() {
        if (coordinates != null && coordinates.size() > 1 && coordinates.get(0) != null)
            return coordinates.get(0);
        return location != null ? location.getLng() : 0;
    }

    public void setCoordinates(List<Double> coordinates) {
        this.coordinates = coordinates;
    }

    public void setLocation(SDMGooglePOILocation location) {
        this.location = location;
    }


}
