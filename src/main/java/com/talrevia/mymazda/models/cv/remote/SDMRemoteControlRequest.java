/*
 * Builds a remote control request from a user id, a vehicle id and an SDMCommondInfo, which in
 * turn holds the SDMHazard values.
 */
package com.talrevia.mymazda.models.cv.remote;

import java.io.Serializable;

public class SDMRemoteControlRequest implements Serializable{
    /**
     * Null until setCommandinfo is called. The getter returns this same object, so changes made to
     * it show up in the request.
     */
    private SDMCommondInfo commandinfo;
    private String internaluserid;
    /**
     * Primitive int, so an unset vehicle id is 0.
     */
    private int internalvin;

    public SDMCommondInfo getCommandinfo() {
        return commandinfo;
    }

    public String getInternaluserid() {
        return internaluserid;
    }

    public int getInternalvin() {
        return internalvin;
    }

    public void setCommandinfo(SDMCommondInfo commandinfo) {
        this.commandinfo = commandinfo;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setInternalvin(int internalvin) {
        this.internalvin = internalvin;
    }
}
