/*
 * Serializable holder of four string values: user id, vin, action type and result id, with plain
 * getters and setters and no logic of its own.
 */
package com.talrevia.mymazda.models.cv.inbox;

import java.io.Serializable;

public class SDMConductorRecallReadRequest implements Serializable {

    /**
     * Field names are all lowercase and the accessors follow them, so any name-based mapping uses
     * these exact spellings.
     */
    private String internaluserid;
    private String vin;
    private String actiontype;
    private String resultid;

    public String getActiontype() {
        return actiontype;
    }

    public String getInternaluserid() {
        return internaluserid;
    }

    public String getResultid() {
        return resultid;
    }

    public String getVin() {
        return vin;
    }

    public void setActiontype(String actiontype) {
        this.actiontype = actiontype;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setResultid(String resultid) {
        this.resultid = resultid;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
