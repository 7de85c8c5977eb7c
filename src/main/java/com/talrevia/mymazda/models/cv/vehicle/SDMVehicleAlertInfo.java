package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

/**
 * Vehicle status snapshot. No serialVersionUID is declared, so the default one is computed from
 * the class shape. Renaming, adding or removing a field changes it, and older serialized copies
 * then fail to deserialize.
 */
public class SDMVehicleAlertInfo implements Serializable {

    private SDMVehiclePositionAccuracyInfo DcmPositionAccuracyEntity;
    private SDMVehicleDoor Door;
    private SDMVehicleHazardLamp HazardLamp;
    private String OccurrenceDate;
    private SDMVehiclePositionInfo PositionInfo;
    /**
     * PositionInfoCategory and UsbPositionAccuracy are primitives, so an absent value reads as 0,
     * the same as a real 0.
     */
    private int PositionInfoCategory;
    private SDMVehiclePw Pw;
    private SDMVehicleTnsLight TnsLight;
    private int UsbPositionAccuracy;
    private SDMVehicleCondition VehicleCondition;

    public SDMVehiclePositionAccuracyInfo getDcmPositionAccuracyEntity() {
        return this.DcmPositionAccuracyEntity;
    }

    public SDMVehicleDoor getDoor() {
        return this.Door;
    }

    public SDMVehicleHazardLamp getHazardLamp() {
        return this.HazardLamp;
    }

    public String getOccurrenceDate() {
        return this.OccurrenceDate;
    }

    public SDMVehiclePositionInfo getPositionInfo() {
        return this.PositionInfo;
    }

    public int getPositionInfoCategory() {
        return this.PositionInfoCategory;
    }

    public SDMVehiclePw getPw() {
        return this.Pw;
    }

    public SDMVehicleTnsLight getTnsLight() {
        return this.TnsLight;
    }

    public int getUsbPositionAccuracy() {
        return this.UsbPositionAccuracy;
    }

    public SDMVehicleCondition getVehicleCondition() {
        return this.VehicleCondition;
    }

    /**
     * True only when a condition object is present and its PwSavMode is exactly 1. A null
     * condition or any other value counts as not in power-saving mode.
     */
    public boolean isPowerSavingMode() {
        SDMVehicleCondition sDMVehicleCondition = this.VehicleCondition;
        return sDMVehicleCondition != null && sDMVehicleCondition.getPwSavMode() == 1;
    }

    public void setDcmPositionAccuracyEntity(SDMVehiclePositionAccuracyInfo sDMVehiclePositionAccuracyInfo) {
        this.DcmPositionAccuracyEntity = sDMVehiclePositionAccuracyInfo;
    }

    public void setDoor(SDMVehicleDoor sDMVehicleDoor) {
        this.Door = sDMVehicleDoor;
    }

    public void setHazardLamp(SDMVehicleHazardLamp sDMVehicleHazardLamp) {
        this.HazardLamp = sDMVehicleHazardLamp;
    }

    public void setOccurrenceDate(String str) {
        this.OccurrenceDate = str;
    }

    public void setPositionInfo(SDMVehiclePositionInfo sDMVehiclePositionInfo) {
        this.PositionInfo = sDMVehiclePositionInfo;
    }

    public void setPositionInfoCategory(int i) {
        this.PositionInfoCategory = i;
    }

    public void setPw(SDMVehiclePw sDMVehiclePw) {
        this.Pw = sDMVehiclePw;
    }

    public void setTnsLight(SDMVehicleTnsLight sDMVehicleTnsLight) {
        this.TnsLight = sDMVehicleTnsLight;
    }

    public void setUsbPositionAccuracy(int i) {
        this.UsbPositionAccuracy = i;
    }

    public void setVehicleCondition(SDMVehicleCondition sDMVehicleCondition) {
        this.VehicleCondition = sDMVehicleCondition;
    }
}
