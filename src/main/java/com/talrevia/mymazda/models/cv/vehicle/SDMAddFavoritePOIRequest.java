/*
 * Serializable request body that pairs a favorite name and an internal user id with one
 * SDMPlaceMarkInfo record. It holds no logic, so every field stays null until its setter runs.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;

import java.io.Serializable;

public class SDMAddFavoritePOIRequest implements Serializable {
    private String favoritename;
    private String internaluserid;
    private SDMPlaceMarkInfo poiinfo;

    public String getFavoritename() {
        return favoritename;
    }

    public String getInternaluserid() {
        return internaluserid;
    }

    public SDMPlaceMarkInfo getPoiinfo() {
        return poiinfo;
    }

    public void setFavoritename(String favoritename) {
        this.favoritename = favoritename;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setPoiinfo(SDMPlaceMarkInfo poiinfo) {
        this.poiinfo = poiinfo;
    }
}
