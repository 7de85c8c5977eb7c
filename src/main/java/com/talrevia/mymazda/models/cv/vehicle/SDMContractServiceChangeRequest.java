/*
 * Serializable request that names an available service as a string, together with an internal user
 * id and two numeric fields. It holds no logic or validation.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMContractServiceChangeRequest implements Serializable {
    private String availableservice;
    private String internaluserid;
    /**
     * Primitive int, so if it is never set it reads as 0, and a deliberate zero cannot be told
     * apart from a missing value.
     */
    private int internaluseridchg;
    /**
     * Same int type as SDMCVInformation.getInternalVin, so that value can be passed straight to
     * setInternalvin without conversion.
     */
    private int internalvin;

    public String getAvailableservice() {
        return this.availableservice;
    }

    public String getInternaluserid() {
        return this.internaluserid;
    }

    public int getInternaluseridchg() {
        return this.internaluseridchg;
    }

    public int getInternalvin() {
        return this.internalvin;
    }

    public void setAvailableservice(String availableservice) {
        this.availableservice = availableservice;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setInternaluseridchg(int internaluseridchg) {
        this.internaluseridchg = internaluseridchg;
    }

    public void setInternalvin(int internalvin) {
        this.internalvin = internalvin;
    }

}
