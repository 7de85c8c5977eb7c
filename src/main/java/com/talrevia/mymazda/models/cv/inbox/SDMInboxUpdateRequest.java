/*
 * Serializable request holding a user id, a list of SDMInboxIdModel ids, a status and an internal
 * vehicle id.
 */
package com.talrevia.mymazda.models.cv.inbox;

import java.io.Serializable;
import java.util.List;

public class SDMInboxUpdateRequest implements Serializable {

    private String internaluserid;
    /**
     * The field is named inboxids while its accessors are getInboxIds and setInboxIds, so
     * field-based mapping uses the lowercase name and bean-style mapping uses the camel-case one.
     */
    private List<SDMInboxIdModel> inboxids;
    private int status;
    private int internalvin;

    public List<SDMInboxIdModel> getInboxIds() {
        return inboxids;
    }

    public String getInternaluserid() {
        return internaluserid;
    }

    public int getInternalvin() {
        return internalvin;
    }

    public int getStatus() {
        return status;
    }

    public void setInboxIds(List<SDMInboxIdModel> inboxids) {
        this.inboxids = inboxids;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setInternalvin(int internalvin) {
        this.internalvin = internalvin;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
