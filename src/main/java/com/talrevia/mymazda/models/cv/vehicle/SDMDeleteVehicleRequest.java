/*
 * Serializable request holder carrying two strings, internaluserid and vin, with plain getters and
 * setters and no checks on either.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMDeleteVehicleRequest implements Serializable{

    private String internaluserid;
    private String vin;


    public String getInternaluserid() {
        return internaluserid;
    }

    public String getVin() {
        return vin;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
