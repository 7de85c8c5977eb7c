/*
 * Snapshot of a vehicle alert: SDMVehicleDoor, SDMVehicleHazardLamp, SDMVehiclePw,
 * SDMVehicleTnsLight and SDMVehicleCondition sub-objects, plus position data and an occurrence
 * date string. Every member except isPowerSavingMode is a plain accessor, and isPowerSavingMode
 * reads the nested SDMVehicleCondition. Sub-objects stay null until set, while the two int fields
 * default to 0.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMVehicleAlertInfo implements Serializable {

    /**
     * Field names start with a capital letter, unlike the accessors. Any mapping that binds by
     * field name must use these exact names, such as DcmPositionAccuracyEntity.
     */
    private SDMVehiclePositionAccuracyInfo DcmPositionAccuracyEntity;
    private SDMVehicleDoor Door;
    private SDMVehicleHazardLamp HazardLamp;
    private String OccurrenceDate;
    private SDMVehiclePositionInfo PositionInfo;
    /**
     * Primitive, so an unset value reads as 0 rather than null. The same holds for
     * UsbPositionAccuracy.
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
     * True only when a VehicleCondition is present and its PwSavMode equals exactly 1. A missing
     * condition gives false instead of throwing, and values such as 0 or 2 also give false.
     */
    public boolean isPowerSavingMode() {
        SDMVehicleCondition condition = this.VehicleCondition;
        return condition != null && condition.getPwSavMode() == 1;
    }

    public void setDcmPositionAccuracyEntity(SDMVehiclePositionAccuracyInfo dcmPositionAccuracyEntity) {
        this.DcmPositionAccuracyEntity = dcmPositionAccuracyEntity;
    }

    public void setDoor(SDMVehicleDoor door) {
        this.Door = door;
    }

    public void setHazardLamp(SDMVehicleHazardLamp hazardLamp) {
        this.HazardLamp = hazardLamp;
    }

    public void setOccurrenceDate(String occurrenceDate) {
        this.OccurrenceDate = occurrenceDate;
    }

    public void setPositionInfo(SDMVehiclePositionInfo positionInfo) {
        this.PositionInfo = positionInfo;
    }

    public void setPositionInfoCategory(int positionInfoCategory) {
        this.PositionInfoCategory = positionInfoCategory;
    }

    public void setPw(SDMVehiclePw pw) {
        this.Pw = pw;
    }

    public void setTnsLight(SDMVehicleTnsLight tnsLight) {
        this.TnsLight = tnsLight;
    }

    public void setUsbPositionAccuracy(int usbPositionAccuracy) {
        this.UsbPositionAccuracy = usbPositionAccuracy;
    }

    public void setVehicleCondition(SDMVehicleCondition vehicleCondition) {
        this.VehicleCondition = vehicleCondition;
    }
}
