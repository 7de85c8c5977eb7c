/*
 * Carries the user id, vehicle id and request id for a climate control request, as a Serializable
 * bean.
 */
package com.talrevia.mymazda.models.cv.remote;

import java.io.Serializable;

public class SDMClimateControlRequest implements Serializable{
    private String internaluserid;
    /**
     * Primitive int, so an unset vehicle id reads as 0 rather than null.
     */
    private int internalvin;
    private String requestid;

    public String getInternaluserid() {
        return internaluserid;
    }

    public int getInternalvin() {
        return internalvin;
    }

    public String getRequestid() {
        return requestid;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setInternalvin(int internalvin) {
        this.internalvin = internalvin;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }
}
