/*
 * Gathers one remote vehicle status snapshot: sixteen sub-status objects, an occurrence date
 * string and two integer position values. Object fields start null and int fields start 0, and
 * each setter replaces a whole section, so callers must null-check every section before use. Some
 * sections carry their own logic, reached by reference through this holder: their oil, urea and
 * fuel getters check or rewrite their own values when read.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.cv.inbox.SDMVehicleRegularMntInfo;

import java.io.Serializable;

public class SDMVehicleRemoteInfo implements Serializable {

    private SDMVehicleBatteryStatus BatteryStatus;
    /**
     * Holds accuracy values in a field of its own, separate from PositionInfo; nothing here ties
     * the two together or checks that both are present.
     */
    private SDMVehiclePositionAccuracyInfo DcmPositionAccuracyEntity;
    private SDMVehicleDoor Door;
    private SDMVehicleDriveInfo DriveInformation;
    private SDMVehicleElectricalInfo ElectricalInformation;
    private SDMVehicleHazardLamp HazardLamp;
    /**
     * Reading the tank level through this object can set that object's stored level to null when
     * out of range, and every holder of this instance sees the change.
     */
    private SDMVehicleMntSCRInfo MntSCRInformation;
    /**
     * Kept as raw text; no date parsing happens here.
     */
    private String OccurrenceDate;
    /**
     * Its formatted distance applies a 0 to 65535 check, while its getOrigin getters return the
     * raw values.
     */
    private SDMVehicleOilMntInfo OilMntInformation;
    private SDMVehiclePositionInfo PositionInfo;
    /**
     * A plain int that defaults to 0; nothing here maps its values to meanings.
     */
    private int PositionInfoCategory;
    /**
     * Its hasOpenWindow treats only a value of exactly 1 as an open window.
     */
    private SDMVehiclePw Pw;
    /**
     * Its type comes from the inbox package, unlike the other sections, which this package
     * defines.
     */
    private SDMVehicleRegularMntInfo RegularMntInformation;
    /**
     * Formatting its remaining distance floors the stored km or mile value in place, so later
     * reads through this same reference see the floored number.
     */
    private SDMVehicleResidualFuel ResidualFuel;
    private SDMVehicleSeatBeltInfo SeatBeltInformation;
    private SDMVehicleTPMSInfo TPMSInformation;
    private SDMVehicleTnsLight TnsLight;
    /**
     * Like PositionInfoCategory, this is a plain int whose default 0 cannot be told apart from a
     * real zero.
     */
    private int UsbPositionAccuracy;
    private SDMVehicleWguidStatus WguidStatus;

    /**
     * Returns the stored reference rather than a copy, so any change made through it alters this
     * snapshot.
     */
    public SDMVehicleBatteryStatus getBatteryStatus() {
        return BatteryStatus;
    }

    public SDMVehiclePositionAccuracyInfo getDcmPositionAccuracyEntity() {
        return DcmPositionAccuracyEntity;
    }

    public SDMVehicleDoor getDoor() {
        return Door;
    }

    public SDMVehicleDriveInfo getDriveInformation() {
        return DriveInformation;
    }

    public SDMVehicleElectricalInfo getElectricalInformation() {
        return ElectricalInformation;
    }

    public SDMVehicleHazardLamp getHazardLamp() {
        return HazardLamp;
    }

    public SDMVehicleMntSCRInfo getMntSCRInformation() {
        return MntSCRInformation;
    }

    public String getOccurrenceDate() {
        return OccurrenceDate;
    }

    public SDMVehicleOilMntInfo getOilMntInformation() {
        return OilMntInformation;
    }

    public SDMVehiclePositionInfo getPositionInfo() {
        return PositionInfo;
    }

    public int getPositionInfoCategory() {
        return PositionInfoCategory;
    }

    public SDMVehiclePw getPw() {
        return Pw;
    }

    public SDMVehicleRegularMntInfo getRegularMntInformation() {
        return RegularMntInformation;
    }

    public SDMVehicleResidualFuel getResidualFuel() {
        return ResidualFuel;
    }

    public SDMVehicleSeatBeltInfo getSeatBeltInformation() {
        return SeatBeltInformation;
    }

    public SDMVehicleTPMSInfo getTPMSInformation() {
        return TPMSInformation;
    }

    public SDMVehicleTnsLight getTnsLight() {
        return TnsLight;
    }

    public int getUsbPositionAccuracy() {
        return UsbPositionAccuracy;
    }

    public SDMVehicleWguidStatus getWguidStatus() {
        return WguidStatus;
    }

    public void setBatteryStatus(SDMVehicleBatteryStatus batteryStatus) {
        BatteryStatus = batteryStatus;
    }

    public void setDcmPositionAccuracyEntity(SDMVehiclePositionAccuracyInfo dcmPositionAccuracyEntity) {
        DcmPositionAccuracyEntity = dcmPositionAccuracyEntity;
    }

    public void setDoor(SDMVehicleDoor door) {
        Door = door;
    }

    public void setDriveInformation(SDMVehicleDriveInfo driveInformation) {
        DriveInformation = driveInformation;
    }

    public void setElectricalInformation(SDMVehicleElectricalInfo electricalInformation) {
        ElectricalInformation = electricalInformation;
    }

    public void setHazardLamp(SDMVehicleHazardLamp hazardLamp) {
        HazardLamp = hazardLamp;
    }

    public void setMntSCRInformation(SDMVehicleMntSCRInfo mntSCRInformation) {
        MntSCRInformation = mntSCRInformation;
    }

    public void setOccurrenceDate(String occurrenceDate) {
        OccurrenceDate = occurrenceDate;
    }

    public void setOilMntInformation(SDMVehicleOilMntInfo oilMntInformation) {
        OilMntInformation = oilMntInformation;
    }

    public void setPositionInfo(SDMVehiclePositionInfo positionInfo) {
        PositionInfo = positionInfo;
    }

    public void setPositionInfoCategory(int positionInfoCategory) {
        PositionInfoCategory = positionInfoCategory;
    }

    public void setPw(SDMVehiclePw pw) {
        Pw = pw;
    }

    public void setRegularMntInformation(SDMVehicleRegularMntInfo regularMntInformation) {
        RegularMntInformation = regularMntInformation;
    }

    public void setResidualFuel(SDMVehicleResidualFuel residualFuel) {
        ResidualFuel = residualFuel;
    }

    public void setSeatBeltInformation(SDMVehicleSeatBeltInfo seatBeltInformation) {
        SeatBeltInformation = seatBeltInformation;
    }

    public void setTPMSInformation(SDMVehicleTPMSInfo TPMSInformation) {
        this.TPMSInformation = TPMSInformation;
    }

    public void setTnsLight(SDMVehicleTnsLight tnsLight) {
        TnsLight = tnsLight;
    }

    public void setUsbPositionAccuracy(int usbPositionAccuracy) {
        UsbPositionAccuracy = usbPositionAccuracy;
    }

    public void setWguidStatus(SDMVehicleWguidStatus wguidStatus) {
        WguidStatus = wguidStatus;
    }
}
