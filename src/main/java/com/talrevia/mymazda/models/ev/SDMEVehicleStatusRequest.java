/*
 * Carries the parameters of a vehicle status query: a user id string, int vehicle and info-type
 * codes, the paging values limit and offset, and a nested SDMSearchDateInfo. It is a plain
 * Serializable holder, and values are stored as given.
 */
package com.talrevia.mymazda.models.ev;

import com.talrevia.mymazda.models.cv.vehicle.SDMSearchDateInfo;

import java.io.Serializable;

public class SDMEVehicleStatusRequest implements Serializable {
    private String internaluserid;
    private int internalvin;
    /**
     * limit and offset are primitive ints, so an unset value is sent as 0.
     */
    private int limit;
    private int offset;
    private SDMSearchDateInfo searchdateinfo;
    private int vecinfotype;

    public String getInternaluserId() {
        return internaluserid;
    }

    public int getInternalvin() {
        return internalvin;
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

    public int getVecinfotype() {
        return vecinfotype;
    }

    public void setInternaluserId(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setInternalvin(int internalvin) {
        this.internalvin = internalvin;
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

    public void setVecinfotype(int vecinfotype) {
        this.vecinfotype = vecinfotype;
    }
}
