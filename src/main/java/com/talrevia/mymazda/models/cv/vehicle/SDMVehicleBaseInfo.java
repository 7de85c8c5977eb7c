package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

/**
 * Capability flags of one vehicle plus its nested vehicle record. Flags typed int read 0 until
 * set, so for them "absent" and "off" look the same.
 */
public class SDMVehicleBaseInfo implements Serializable {

    private int aerisPrivateeCallFlg;
    private int batteryHeaterFlg;
    /**
     * Integer rather than int, like flashLightFlg, so null means never set. Unboxing either one
     * into an int while it is null throws NullPointerException.
     */
    private Integer bonnetOpenFlg;
    private int can300Flg;
    private int econnectType;
    private Integer flashLightFlg;
    private int phevFlg;
    private int rearDoorOpenFlg;
    private int remoteEngineStartFlg;
    private int rexFlg;
    private int scrFlg;
    private int svtFlg;
    private int threeRowSeatwithnonAdvancedKeylessEntryFlg;
    private int totalDrivingRangeType;
    private int ubiFlg;
    private SDMCVVehicleInfo Vehicle;
    private String vehicleGeneration;
    private int vehicleType;
    private String vin;

    public int getAerisPrivateeCallFlg() {
        return this.aerisPrivateeCallFlg;
    }

    public int getBatteryHeaterFlg() {
        return this.batteryHeaterFlg;
    }

    public Integer getBonnetOpenFlg() {
        return this.bonnetOpenFlg;
    }

    public int getCan300Flg() {
        return this.can300Flg;
    }

    public int getEconnectType() {
        return this.econnectType;
    }

    public Integer getFlashLightFlg() {
        return this.flashLightFlg;
    }

    public int getPhevFlg() {
        return this.phevFlg;
    }

    public int getRearDoorOpenFlg() {
        return this.rearDoorOpenFlg;
    }

    public int getRemoteEngineStartFlg() {
        return this.remoteEngineStartFlg;
    }

    public int getRexFlg() {
        return this.rexFlg;
    }

    public int getScrFlg() {
        return this.scrFlg;
    }

    public int getSvtFlg() {
        return this.svtFlg;
    }

    public int getThreeRowSeatwithnonAdvancedKeylessEntryFlg() {
        return this.threeRowSeatwithnonAdvancedKeylessEntryFlg;
    }

    public int getTotalDrivingRangeType() {
        return this.totalDrivingRangeType;
    }

    public int getUbiFlg() {
        return this.ubiFlg;
    }

    public SDMCVVehicleInfo getVehicle() {
        return this.Vehicle;
    }

    public String getVehicleGeneration() {
        return this.vehicleGeneration;
    }

    public int getVehicleType() {
        return this.vehicleType;
    }

    public String getVin() {
        return this.vin;
    }

    public void setAerisPrivateeCallFlg(int i) {
        this.aerisPrivateeCallFlg = i;
    }

    public void setBatteryHeaterFlg(int i) {
        this.batteryHeaterFlg = i;
    }

    public void setBonnetOpenFlg(Integer num) {
        this.bonnetOpenFlg = num;
    }

    public void setCan300Flg(int i) {
        this.can300Flg = i;
    }

    public void setEconnectType(int i) {
        this.econnectType = i;
    }

    public void setFlashLightFlg(Integer num) {
        this.flashLightFlg = num;
    }

    public void setPhevFlg(int i) {
        this.phevFlg = i;
    }

    public void setRearDoorOpenFlg(int i) {
        this.rearDoorOpenFlg = i;
    }

    public void setRemoteEngineStartFlg(int i) {
        this.remoteEngineStartFlg = i;
    }

    public void setRexFlg(int i) {
        this.rexFlg = i;
    }

    public void setScrFlg(int i) {
        this.scrFlg = i;
    }

    public void setSvtFlg(int i) {
        this.svtFlg = i;
    }

    /**
     * Writes the year into the nested vehicle record, creating the vehicle or its cv information
     * when either is null. This class has no field of its own for it.
     */
    public void setTcuModelYear(long j) {
        SDMCVVehicleInfo vehicle = getVehicle();
        if (vehicle == null) {
            vehicle = new SDMCVVehicleInfo();
        }
        SDMCVInformation cvInformation = vehicle.getCvInformation();
        if (cvInformation == null) {
            cvInformation = new SDMCVInformation();
        }
        cvInformation.setTcuModelYear(j);
        // Both set calls are required: a freshly created object is only a local until it is
        // assigned, so skipping them would lose the year. Afterwards getVehicle() is never null.
        vehicle.setCvInformation(cvInformation);
        setVehicle(vehicle);
    }

    public void setThreeRowSeatwithnonAdvancedKeylessEntryFlg(int i) {
        this.threeRowSeatwithnonAdvancedKeylessEntryFlg = i;
    }

    public void setTotalDrivingRangeType(int i) {
        this.totalDrivingRangeType = i;
    }

    public void setUbiFlg(int i) {
        this.ubiFlg = i;
    }

    public void setVehicle(SDMCVVehicleInfo sDMCVVehicleInfo) {
        this.Vehicle = sDMCVVehicleInfo;
    }

    public void setVehicleGeneration(String str) {
        this.vehicleGeneration = str;
    }

    public void setVehicleType(int i) {
        this.vehicleType = i;
    }

    public void setVin(String str) {
        this.vin = str;
    }
}
