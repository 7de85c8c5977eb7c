/*
 * Serializable request holding two user id strings, internaluserid and internaluseridget, and a
 * primitive int internalvin.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMRemoteServiceRequest implements Serializable{

    private String internaluserid;
    private String internaluseridget;
    /**
     * Primitive int, so it reads 0 until setInternalvin is called; unlike the two string ids, it
     * can never be null.
     */
    private int internalvin;

    public String getInternaluserid() {
        return internaluserid;
    }

    public String getInternaluseridget() {
        return internaluseridget;
    }

    public int getInternalvin() {
        return internalvin;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setInternaluseridget(String internaluseridget) {
        this.internaluseridget = internaluseridget;
    }

    public void setInternalvin(int internalvin) {
        this.internalvin = internalvin;
    }
}
