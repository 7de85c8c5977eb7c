/*
 * Serializable request holding two user id strings (internaluserid and internaluseridcan), a
 * primitive int internalvin, a vin string and the isdeletesecondarydriver flag.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMUnsubscribeVehicleRequest implements Serializable {

    private String internaluserid;
    private String internaluseridcan;
    /**
     * Primitive int, so it reads 0 until set and is never null, unlike the vin string beside it.
     */
    private int internalvin;
    /**
     * Primitive boolean, so it defaults to false when never set. Its getter is named
     * isIsdeletesecondarydriver, following the field name.
     */
    private boolean isdeletesecondarydriver;
    private String vin;

    public String getInternaluserid() {
        return internaluserid;
    }

    public String getInternaluseridcan() {
        return internaluseridcan;
    }

    public int getInternalvin() {
        return internalvin;
    }

    public String getVin() {
        return vin;
    }

    public boolean isIsdeletesecondarydriver() {
        return isdeletesecondarydriver;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setInternaluseridcan(String internaluseridcan) {
        this.internaluseridcan = internaluseridcan;
    }

    public void setInternalvin(int internalvin) {
        this.internalvin = internalvin;
    }

    public void setIsdeletesecondarydriver(boolean isdeletesecondarydriver) {
        this.isdeletesecondarydriver = isdeletesecondarydriver;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

}
