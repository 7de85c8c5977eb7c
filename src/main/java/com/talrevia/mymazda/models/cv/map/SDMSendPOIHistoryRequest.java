/*
 * Request for a page of sent place history: an internal user id, a date filter object
 * (SDMSearchDateInfo) and the paging numbers limit and offset. The class only stores values; the
 * ints read 0 when never set.
 */
package com.talrevia.mymazda.models.cv.map;

import com.talrevia.mymazda.models.cv.vehicle.SDMSearchDateInfo;

import java.io.Serializable;

public class SDMSendPOIHistoryRequest implements Serializable {
    /**
     * Page size and start position are sent as given; no bounds are applied here.
     */
    private int limit;
    private int offset;
    private String internaluserid;
    private SDMSearchDateInfo searchdateinfo;

    public String getInternaluserid() {
        return internaluserid;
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

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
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
}
