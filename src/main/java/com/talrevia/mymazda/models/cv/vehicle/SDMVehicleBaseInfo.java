/*
 * Per-vehicle capability record: a VIN, a generation string, type and range codes, many int flags
 * and a nested SDMCVVehicleInfo. Apart from setTcuModelYear, every method is a plain accessor.
 * setTcuModelYear writes into the nested SDMCVVehicleInfo and its SDMCVInformation, creating
 * either one when absent, so it may be called before setVehicle or without it. A later setVehicle
 * replaces the whole nested object and drops that year.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMVehicleBaseInfo implements Serializable {

    /**
     * The int flags default to 0 when never set, so for them 0 cannot be told apart from absent.
     */
    private int aerisPrivateeCallFlg;
    private int batteryHeaterFlg;
    /**
     * Boxed, unlike the int flags around it, so null can mean never set, as distinct from 0.
     * Unboxing getBonnetOpenFlg() into an int throws NullPointerException when it is null, and
     * flashLightFlg behaves the same way.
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
    /**
     * The capitalised field name differs from its accessors getVehicle/setVehicle. It stays null
     * until set directly or created by setTcuModelYear.
     */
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

    public void setAerisPrivateeCallFlg(int aerisPrivateeCallFlg) {
        this.aerisPrivateeCallFlg = aerisPrivateeCallFlg;
    }

    public void setBatteryHeaterFlg(int batteryHeaterFlg) {
        this.batteryHeaterFlg = batteryHeaterFlg;
    }

    public void setBonnetOpenFlg(Integer num) {
        this.bonnetOpenFlg = num;
    }

    public void setCan300Flg(int can300Flg) {
        this.can300Flg = can300Flg;
    }

    public void setEconnectType(int econnectType) {
        this.econnectType = econnectType;
    }

    public void setFlashLightFlg(Integer num) {
        this.flashLightFlg = num;
    }

    public void setPhevFlg(int phevFlg) {
        this.phevFlg = phevFlg;
    }

    public void setRearDoorOpenFlg(int rearDoorOpenFlg) {
        this.rearDoorOpenFlg = rearDoorOpenFlg;
    }

    public void setRemoteEngineStartFlg(int remoteEngineStartFlg) {
        this.remoteEngineStartFlg = remoteEngineStartFlg;
    }

    public void setRexFlg(int rexFlg) {
        this.rexFlg = rexFlg;
    }

    public void setScrFlg(int scrFlg) {
        this.scrFlg = scrFlg;
    }

    public void setSvtFlg(int svtFlg) {
        this.svtFlg = svtFlg;
    }

    /**
     * Stores the year in Vehicle's CvInformation, building any missing level on the way.
     */
    public void setTcuModelYear(long tcuModelYear) {
        SDMCVVehicleInfo vehicle = getVehicle();
        // With no vehicle yet, a new one is started, and it is only kept because setVehicle runs
        // at the end.
        if (vehicle == null) {
            vehicle = new SDMCVVehicleInfo();
        }
        SDMCVInformation cvInformation = vehicle.getCvInformation();
        // A missing SDMCVInformation is handled the same way, while an existing one is reused so
        // its other values remain.
        if (cvInformation == null) {
            cvInformation = new SDMCVInformation();
        }
        cvInformation.setTcuModelYear(tcuModelYear);
        // Reattaching is required for newly created objects. When both already existed, these
        // calls store the same references again and change nothing else.
        vehicle.setCvInformation(cvInformation);
        setVehicle(vehicle);
    }

    public void setThreeRowSeatwithnonAdvancedKeylessEntryFlg(int threeRowSeatwithnonAdvancedKeylessEntryFlg) {
        this.threeRowSeatwithnonAdvancedKeylessEntryFlg = threeRowSeatwithnonAdvancedKeylessEntryFlg;
    }

    public void setTotalDrivingRangeType(int totalDrivingRangeType) {
        this.totalDrivingRangeType = totalDrivingRangeType;
    }

    public void setUbiFlg(int ubiFlg) {
        this.ubiFlg = ubiFlg;
    }

    public void setVehicle(SDMCVVehicleInfo vehicle) {
        this.Vehicle = vehicle;
    }

    public void setVehicleGeneration(String vehicleGeneration) {
        this.vehicleGeneration = vehicleGeneration;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
