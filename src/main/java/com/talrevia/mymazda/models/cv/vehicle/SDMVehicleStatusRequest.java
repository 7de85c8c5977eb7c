/*
 * Carries the parameters of a vehicle status query as a mutable bean. Every setter stores its
 * argument as given, with no range check on limit or offset and no validation of the id strings.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMVehicleStatusRequest implements Serializable {

    private String internaluserid;
    private int internalvin;
    /**
     * Any int is accepted here and for offset, including zero or negatives, and nothing relates
     * the two to each other.
     */
    private int limit;
    private int offset;
    /**
     * Stays null unless setSearchdateinfo is called, just as the strings do, while the int fields
     * default to 0.
     */
    private SDMSearchDateInfo searchdateinfo;
    private String vecinfotype;

    public String getInternaluserid() {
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

    public String getVecinfotype() {
        return vecinfotype;
    }

    public void setInternaluserid(String internaluserid) {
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

    public void setVecinfotype(String vecinfotype) {
        this.vecinfotype = vecinfotype;
    }
}
