/*
 * Request body for saving geofence settings: user and vehicle ids, speed unit and value, flag
 * settings, curfew times and areas. setArea takes display area models and turns them into request
 * models, so the areas are sent in the current unit.
 */
package com.talrevia.mymazda.models.services;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SDMGeofenceServiceRequest implements Serializable {
    private String internaluserid;
    private int internalvin;
    /**
     * Boxed Integers, so the speed unit and speed value can be left null rather than sent as 0.
     */
    private Integer speedunit;
    private Integer speedvalue;
    private SDMGeofenceSettingModel setting;
    private List<SDMSVTServiceTimeModel> curfew;
    private List<SDMGeofenceAreaRequestModel> area;

    public List<SDMGeofenceAreaRequestModel> getArea() {
        return area;
    }

    public List<SDMSVTServiceTimeModel> getCurfew() {
        return curfew;
    }

    public String getInternaluserid() {
        return internaluserid;
    }

    public int getInternalvin() {
        return internalvin;
    }

    public SDMGeofenceSettingModel getSetting() {
        return setting;
    }

    public Integer getSpeedunit() {
        return speedunit;
    }

    public Integer getSpeedvalue() {
        return speedvalue;
    }

    /**
     * Turns each display area into an SDMGeofenceAreaRequestModel, reading the unit flag at call
     * time. A null or empty list leaves the field null, so an empty area list is never stored.
     */
    public void setArea(List<SDMGeofenceAreaModel> area) {
        if (area != null && area.size() > 0) {
            this.area = new ArrayList<>();
            for (SDMGeofenceAreaModel areaModel : area) {
                this.area.add(new SDMGeofenceAreaRequestModel(areaModel));
            }
        } else {
            this.area = null;
        }
    }

    public void setCurfew(List<SDMSVTServiceTimeModel> curfew) {
        this.curfew = curfew;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setInternalvin(int internalvin) {
        this.internalvin = internalvin;
    }

    public void setSetting(SDMGeofenceSettingModel setting) {
        this.setting = setting;
    }

    public void setSpeedunit(Integer speedunit) {
        this.speedunit = speedunit;
    }

    public void setSpeedvalue(Integer speedvalue) {
        this.speedvalue = speedvalue;
    }
}
