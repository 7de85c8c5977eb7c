/*
 * Serializable request holder pairing the string internaluserid with internalvin; internalvin is a
 * primitive int, so it reads 0 until set and is never null.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMFindMyCarRequest implements Serializable{

    private String internaluserid;
    private int internalvin;

    public String getInternaluserid() {
        return internaluserid;
    }

    public int getInternalvin() {
        return internalvin;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setInternalvin(int internalvin) {
        this.internalvin = internalvin;
    }
}
