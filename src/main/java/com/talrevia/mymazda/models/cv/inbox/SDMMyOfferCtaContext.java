/*
 * Holds two strings, a resource and a vin, with a getter and setter each; it is Serializable so
 * SDMMyOfferRequest can carry it as a nested field.
 */
package com.talrevia.mymazda.models.cv.inbox;

import java.io.Serializable;

public class SDMMyOfferCtaContext implements Serializable {
    private String resource;
    private String vin;

    public String getResource() {
        return resource;
    }

    public String getVin() {
        return vin;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
