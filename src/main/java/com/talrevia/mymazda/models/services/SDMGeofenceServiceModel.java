/*
 * Holds one geofence service configuration: speed limits in km and miles, flag settings, curfew
 * time ranges and areas. Its display helpers use the current unit to choose which speed to show.
 */
package com.talrevia.mymazda.models.services;

import app.address.VehicleHelper;

import java.io.Serializable;
import java.util.List;

public class SDMGeofenceServiceModel implements Serializable {
    /**
     * Boxed Integer, so a missing speed stays null instead of 0. getFormatGeofenceSpeed relies on
     * that null.
     */
    private Integer speedKm;
    private Integer speedMile;
    private SDMGeofenceSettingModel setting;
    private List<SDMSVTServiceTimeModel> curfew;
    private List<SDMGeofenceAreaModel> area;

    public List<SDMGeofenceAreaModel> getArea() {
        return area;
    }

    public List<SDMSVTServiceTimeModel> getCurfew() {
        return curfew;
    }

    /**
     * Shows "- " followed by the unit when the speed for the current unit is null. Otherwise it
     * joins the number and the unit, for example 60 and the unit string become "60 " plus the
     * unit.
     */
    public String getFormatGeofenceSpeed() {
        Integer speedValue = getSpeedValue();
        if (speedValue == null) {
            return "- " + VehicleHelper.getSpeedUnit();
        } else {
            return speedValue + " " + VehicleHelper.getSpeedUnit();
        }
    }

    public SDMGeofenceSettingModel getSetting() {
        return setting;
    }

    public Integer getSpeedKm() {
        return speedKm;
    }

    public Integer getSpeedMile() {
        return speedMile;
    }

    /**
     * Returns the speed for the current unit only. This can be null even when the speed for the
     * other unit is set.
     */
    public Integer getSpeedValue() {
        if (VehicleHelper.isKilometerUnit()) {
            return getSpeedKm();
        } else {
            return getSpeedMile();
        }
    }

    public void setArea(List<SDMGeofenceAreaModel> area) {
        this.area = area;
    }

    public void setCurfew(List<SDMSVTServiceTimeModel> curfew) {
        this.curfew = curfew;
    }

    public void setSetting(SDMGeofenceSettingModel setting) {
        this.setting = setting;
    }

    public void setSpeedKm(Integer speedKm) {
        this.speedKm = speedKm;
    }

    public void setSpeedMile(Integer speedMile) {
        this.speedMile = speedMile;
    }
}
