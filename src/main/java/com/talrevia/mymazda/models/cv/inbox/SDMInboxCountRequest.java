/*
 * Serializable request holding a user id, an action type and a list of internal vehicle ids.
 */
package com.talrevia.mymazda.models.cv.inbox;

import java.io.Serializable;
import java.util.List;

public class SDMInboxCountRequest implements Serializable {

    private String internaluserid;
    /**
     * Each vehicle id is wrapped in an SDMInboxInternalVin object rather than stored as a bare
     * int; the setter keeps the passed list reference without copying.
     */
    private List<SDMInboxInternalVin> internalvinlist;
    private String actiontype;

    public String getActiontype() {
        return actiontype;
    }

    public String getInternaluserid() {
        return internaluserid;
    }

    public List<SDMInboxInternalVin> getInternalvinlist() {
        return internalvinlist;
    }

    public void setActiontype(String actiontype) {
        this.actiontype = actiontype;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setInternalvinlist(List<SDMInboxInternalVin> internalvinlist) {
        this.internalvinlist = internalvinlist;
    }
}
