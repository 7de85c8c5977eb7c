/*
 * Serializable query for inbox entries that combines a user id, a vehicle id list, an action type,
 * a status, an offset, a limit and an SDMSearchDateInfo object from the vehicle models package.
 */
package com.talrevia.mymazda.models.cv.inbox;

import com.talrevia.mymazda.models.cv.vehicle.SDMSearchDateInfo;

import java.io.Serializable;
import java.util.List;

public class SDMInboxListRequest implements Serializable {

    private String internaluserid;
    private List<SDMInboxInternalVin> internalvinlist;
    private String actiontype;
    /**
     * status, offset and limit are ints that default to 0 when unset; no range checks are made
     * here, so negative or zero values are stored as given.
     */
    private int status;
    private int offset;
    private int limit;
    /**
     * Held by reference, as is the vehicle id list, so changes made to the SDMSearchDateInfo after
     * setSearchdateinfo also show up in this request.
     */
    private SDMSearchDateInfo searchdateinfo;

    public String getActiontype() {
        return actiontype;
    }

    public String getInternaluserid() {
        return internaluserid;
    }

    public List<SDMInboxInternalVin> getInternalvinlist() {
        return internalvinlist;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public SDMSearchDateInfo getSearchdateinfo() {
        return searchdateinfo;
    }

    public int getStatus() {
        return status;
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

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setSearchdateinfo(SDMSearchDateInfo searchdateinfo) {
        this.searchdateinfo = searchdateinfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
