/*
 * Holds nine nullable Integer values, one per service, and turns each into a yes/no support check.
 * Each isSupport method treats a missing value (null) as supported and only an explicit 0 as
 * unsupported, so any other number, negatives included, also means supported. The getters and
 * setters store and return the raw values unchanged. The boolean checks read the same fields, so a
 * setter call changes the matching check at once.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMContractServiceModel implements Serializable {

    /**
     * Each field is an Integer rather than an int, so an absent value stays null, and the checks
     * below read null as supported.
     */
    private Integer batteryCare;
    private Integer geoFence;
    private Integer healthReports;
    private Integer poiSendToCar;
    private Integer remoteControl;
    private Integer svt;
    private Integer vehicleFinder;
    private Integer vehicleStatus;
    private Integer vehicleStatusAlert;

    public Integer getBatteryCare() {
        return batteryCare;
    }

    public Integer getGeoFence() {
        return geoFence;
    }

    public Integer getHealthReports() {
        return healthReports;
    }

    public Integer getPoiSendToCar() {
        return poiSendToCar;
    }

    public Integer getRemoteControl() {
        return remoteControl;
    }

    public Integer getSvt() {
        return svt;
    }

    public Integer getVehicleFinder() {
        return vehicleFinder;
    }

    public Integer getVehicleStatus() {
        return vehicleStatus;
    }

    public Integer getVehicleStatusAlert() {
        return vehicleStatusAlert;
    }

    /**
     * Example: batteryCare null gives true, 0 gives false, and 1 or 2 gives true. The null test
     * comes first, so the unboxing in the second test never sees null.
     */
    public boolean isSupportBatteryCare() {
        return batteryCare == null || batteryCare != 0;
    }

    public boolean isSupportGeofence() {
        return geoFence == null || geoFence != 0;
    }

    public boolean isSupportHealthReport() {
        return healthReports == null || healthReports != 0;
    }

    public boolean isSupportRemoteControl() {
        return remoteControl == null || remoteControl != 0;
    }

    public boolean isSupportSVT() {
        return svt == null || svt != 0;
    }

    public boolean isSupportSendToCar() {
        return poiSendToCar == null || poiSendToCar != 0;
    }

    public boolean isSupportVehicleStatus() {
        return vehicleStatus == null || vehicleStatus != 0;
    }

    public boolean isSupportVehicleStatusAlert() {
        return vehicleStatusAlert == null || vehicleStatusAlert != 0;
    }

    public boolean isSuppportVehicleFinder() {
        return vehicleFinder == null || vehicleFinder != 0;
    }

    /**
     * Setting any field back to null restores the supported default for its matching check.
     */
    public void setBatteryCare(Integer batteryCare) {
        this.batteryCare = batteryCare;
    }

    public void setGeoFence(Integer geoFence) {
        this.geoFence = geoFence;
    }

    public void setHealthReports(Integer healthReports) {
        this.healthReports = healthReports;
    }

    public void setPoiSendToCar(Integer poiSendToCar) {
        this.poiSendToCar = poiSendToCar;
    }

    public void setRemoteControl(Integer remoteControl) {
        this.remoteControl = remoteControl;
    }

    public void setSvt(Integer svt) {
        this.svt = svt;
    }

    public void setVehicleFinder(Integer vehicleFinder) {
        this.vehicleFinder = vehicleFinder;
    }

    public void setVehicleStatus(Integer vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public void setVehicleStatusAlert(Integer vehicleStatusAlert) {
        this.vehicleStatusAlert = vehicleStatusAlert;
    }
}
