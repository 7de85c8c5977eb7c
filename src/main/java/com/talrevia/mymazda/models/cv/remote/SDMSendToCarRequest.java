/*
 * Carries the user id, vehicle id and a list of SDMPlaceMarkInfo places for a send-to-car request,
 * as a Serializable bean.
 */
package com.talrevia.mymazda.models.cv.remote;

import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;

import java.io.Serializable;
import java.util.List;

public class SDMSendToCarRequest implements Serializable {

    private String internaluserid;
    private int internalvin;// 车辆ID
    /**
     * The list is stored and returned as the same reference, so later changes by the caller show
     * up in the request. It stays null until it is set.
     */
    private List<SDMPlaceMarkInfo> placemarkinfos;

    public String getInternaluserid() {
        return internaluserid;
    }

    public int getInternalvin() {
        return internalvin;
    }

    public List<SDMPlaceMarkInfo> getPlacemarkinfos() {
        return placemarkinfos;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setInternalvin(int internalvin) {
        this.internalvin = internalvin;
    }

    public void setPlacemarkinfos(List<SDMPlaceMarkInfo> placemarkinfos) {
        this.placemarkinfos = placemarkinfos;
    }

}
