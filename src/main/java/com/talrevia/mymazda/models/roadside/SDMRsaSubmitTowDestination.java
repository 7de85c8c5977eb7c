/*
 * Describes the tow destination in a roadside submit request: a destination type, a business name,
 * a street address and a geographical coordinates object. The address and the coordinates are
 * independent fields, so nothing here keeps them consistent, and either, both or neither may be
 * set. It uses the same SDMRsaAddress class as the disablement location and the contact info.
 */
package com.talrevia.mymazda.models.roadside;

import java.io.Serializable;

public class SDMRsaSubmitTowDestination implements Serializable {

    private String destinationType;
    private String destinationBusinessName;
    private SDMRsaAddress address;
    private SDMRsaGeographicalCoordinates geographicalCoordinates;

    public SDMRsaAddress getAddress() {
        return address;
    }

    public String getDestinationBusinessName() {
        return destinationBusinessName;
    }

    public String getDestinationType() {
        return destinationType;
    }

    public SDMRsaGeographicalCoordinates getGeographicalCoordinates() {
        return geographicalCoordinates;
    }

    public void setAddress(SDMRsaAddress address) {
        this.address = address;
    }

    public void setDestinationBusinessName(String destinationBusinessName) {
        this.destinationBusinessName = destinationBusinessName;
    }

    public void setDestinationType(String destinationType) {
        this.destinationType = destinationType;
    }

    public void setGeographicalCoordinates(SDMRsaGeographicalCoordinates geographicalCoordinates) {
        this.geographicalCoordinates = geographicalCoordinates;
    }
}
