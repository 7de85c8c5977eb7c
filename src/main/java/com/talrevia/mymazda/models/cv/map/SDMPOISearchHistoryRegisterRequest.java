/*
 * Request body that pairs an internal user id with one place record (SDMPlaceMarkInfo) to register
 * in the point-of-interest search history; it only stores values and is serializable as a whole.
 */
package com.talrevia.mymazda.models.cv.map;

import java.io.Serializable;

public class SDMPOISearchHistoryRegisterRequest implements Serializable {
    private String internaluserid;
    private SDMPlaceMarkInfo poihistoryinfo;

    public String getInternaluserid() {
        return internaluserid;
    }

    public SDMPlaceMarkInfo getPoihistoryinfo() {
        return poihistoryinfo;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setPoihistoryinfo(SDMPlaceMarkInfo poihistoryinfo) {
        this.poihistoryinfo = poihistoryinfo;
    }
}
