/*
 * Serializable request holding only an internal user id and a VIN, both Strings written and read
 * through plain accessors with no checks.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMValidateVinRequest implements Serializable {

    private String internaluserid;
    private String vin;

    public String getInternaluserid() {
        return this.internaluserid;
    }

    public String getVin() {
        return this.vin;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
