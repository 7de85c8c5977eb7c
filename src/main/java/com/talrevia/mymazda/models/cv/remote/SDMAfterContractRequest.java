/*
 * Carries the user id, vehicle id and type string for an after-contract request, as a Serializable
 * bean with plain accessors.
 */
package com.talrevia.mymazda.models.cv.remote;

import java.io.Serializable;

public class SDMAfterContractRequest implements Serializable {
    private String internaluserid;
    /**
     * This is a boxed Integer, unlike the int vehicle id in the other request beans, so it stays
     * null when never set and unboxing it would then throw.
     */
    private Integer internalvin;
    private String type;

    public String getInternaluserid() {
        return internaluserid;
    }

    public Integer getInternalvin() {
        return internalvin;
    }

    public String getType() {
        return type;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setInternalvin(Integer internalvin) {
        this.internalvin = internalvin;
    }

    public void setType(String type) {
        this.type = type;
    }
}
