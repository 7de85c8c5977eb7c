/*
 * Describes the disablement location in a roadside submit request: a street address, a location
 * type string, a customerAtLocation string and a geographical coordinates object. The address and
 * the coordinates are nested objects held by reference.
 */
package com.talrevia.mymazda.models.roadside;

import java.io.Serializable;

public class SDMRsaSubmitDisablementLocation implements Serializable {

    private SDMRsaAddress address;
    private String locationType;
    /**
     * customerAtLocation is kept as a string rather than a boolean, and no value is checked or
     * converted here.
     */
    private String customerAtLocation;
    private SDMRsaGeographicalCoordinates geographicalCoordinates;

    public SDMRsaAddress getAddress() {
        return address;
    }

    public String getCustomerAtLocation() {
        return customerAtLocation;
    }

    public SDMRsaGeographicalCoordinates getGeographicalCoordinates() {
        return geographicalCoordinates;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setAddress(SDMRsaAddress address) {
        this.address = address;
    }

    public void setCustomerAtLocation(String customerAtLocation) {
        this.customerAtLocation = customerAtLocation;
    }

    public void setGeographicalCoordinates(SDMRsaGeographicalCoordinates geographicalCoordinates) {
        this.geographicalCoordinates = geographicalCoordinates;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }
}
