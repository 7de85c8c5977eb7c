/*
 * Holds one health report entry: a date string, two odometer readings (one per distance unit), a
 * set of int warning flags and four nested maintenance objects. getFormatOdoDispValue picks the
 * reading that matches VehicleHelper.getDistanceUnit(), floors it, formats it with
 * VehicleHelper.formatGroupedInteger and appends the unit. hasLampOn folds seven of the lamp flags
 * into one check, and the remaining members only store and return values.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import android.text.TextUtils;

import app.address.VehicleHelper;

import com.talrevia.mymazda.models.cv.inbox.SDMVehicleRegularMntInfo;

import java.io.Serializable;

public class SDMHealthReportInfo implements Serializable {

    private String OccurrenceDate;
    /**
     * Boxed Double, so a missing reading stays null and the formatter prints a dash for it instead
     * of a number.
     */
    private Double OdoDispValue;
    private Double OdoDispValueMile;

    /**
     * The warning flags are primitive ints, so an unset flag reads 0; hasLampOn treats only the
     * value 1 as on.
     */
    private int WngBackLamp;
    private int WngBreakLamp;
    private int WngHeadLamp;
    private int WngOilAmountExceed;
    private int WngOilShortage;
    private int WngRearFogLamp;
    private int WngSmallLamp;
    private int WngTailLamp;
    private int WngTpmsStatus;
    private int WngTurnLamp;
    private int WngTyrePressureLow;

    /**
     * The nested maintenance and TPMS objects are stored as given and stay null if never set.
     */
    private SDMVehicleMntSCRInfo MntSCRInformation;
    private SDMVehicleOilMntInfo OilMntInformation;
    private SDMVehicleRegularMntInfo RegularMntInformation;
    private SDMVehicleTPMSInfo TPMSInformation;


    /**
     * Builds the odometer text for the current unit. It also writes the floored reading back into
     * the field, so a later getOdoDispValue or getOdoDispValueMile returns the floored value.
     */
    public String getFormatOdoDispValue() {
        String value = "-";
        // Example for km: OdoDispValue 12345.9 floors to 12345, is grouped by
        // formatGroupedInteger, and gets the unit text appended below. A null reading leaves value
        // as "-", and the result is "- " plus the unit.
        if (VehicleHelper.getDistanceUnit().equalsIgnoreCase("km")) {
            if(OdoDispValue != null)
            {
                OdoDispValue = Math.floor(OdoDispValue);
                value = VehicleHelper.formatGroupedInteger(OdoDispValue);
            }

        } else if (VehicleHelper.getDistanceUnit().equalsIgnoreCase("miles")) {
            // For miles, a null reading returns a bare "-" at once, without the unit that the km
            // branch adds.
            if(OdoDispValueMile == null)
                return "-";
            OdoDispValueMile = Math.floor(OdoDispValueMile);
            value = VehicleHelper.formatGroupedInteger(OdoDispValueMile);
        } else {
            // Any other unit text gives an empty value, which the step below turns into a dash
            // followed by that unit.
            value = "";
        }

        // TextUtils.isEmpty is true for both null and empty, so an empty formatted value yields a
        // dash plus the unit rather than the bare unit.
        if(!TextUtils.isEmpty(value))
            value = value + " " + VehicleHelper.getDistanceUnit();
        else
            value = "- " + VehicleHelper.getDistanceUnit();

        return value;
    }

    public SDMVehicleMntSCRInfo getMntSCRInformation() {
        return MntSCRInformation;
    }

    public String getOccurrenceDate() {
        return OccurrenceDate;
    }

    public Double getOdoDispValue() {
        return OdoDispValue;
    }

    public Double getOdoDispValueMile() {
        return OdoDispValueMile;
    }

    public SDMVehicleOilMntInfo getOilMntInformation() {
        return OilMntInformation;
    }

    public SDMVehicleRegularMntInfo getRegularMntInformation() {
        return RegularMntInformation;
    }

    public SDMVehicleTPMSInfo getTPMSInformation() {
        return TPMSInformation;
    }

    public int getWngBackLamp() {
        return WngBackLamp;
    }

    public int getWngBreakLamp() {
        return WngBreakLamp;
    }

    public int getWngHeadLamp() {
        return WngHeadLamp;
    }

    public int getWngOilAmountExceed() {
        return WngOilAmountExceed;
    }

    public int getWngOilShortage() {
        return WngOilShortage;
    }

    public int getWngRearFogLamp() {
        return WngRearFogLamp;
    }

    public int getWngSmallLamp() {
        return WngSmallLamp;
    }

    public int getWngTailLamp() {
        return WngTailLamp;
    }

    public int getWngTpmsStatus() {
        return WngTpmsStatus;
    }

    public int getWngTurnLamp() {
        return WngTurnLamp;
    }

    public int getWngTyrePressureLow() {
        return WngTyrePressureLow;
    }

    /**
     * True when any of the seven lamp flags equals 1. WngOilAmountExceed, WngOilShortage,
     * WngTpmsStatus and WngTyrePressureLow are not part of this check.
     */
    public boolean hasLampOn() {
        return WngBackLamp == 1 || WngBreakLamp == 1 || WngHeadLamp == 1 || WngRearFogLamp == 1 ||
                WngSmallLamp == 1 || WngTailLamp == 1 || WngTurnLamp == 1;
    }

    public void setMntSCRInformation(SDMVehicleMntSCRInfo mntSCRInformation) {
        MntSCRInformation = mntSCRInformation;
    }

    public void setOccurrenceDate(String occurrenceDate) {
        OccurrenceDate = occurrenceDate;
    }

    public void setOdoDispValue(Double odoDispValue) {
        OdoDispValue = odoDispValue;
    }

    public void setOdoDispValueMile(Double odoDispValueMile) {
        OdoDispValueMile = odoDispValueMile;
    }

    public void setOilMntInformation(SDMVehicleOilMntInfo oilMntInformation) {
        OilMntInformation = oilMntInformation;
    }

    public void setRegularMntInformation(SDMVehicleRegularMntInfo regularMntInformation) {
        RegularMntInformation = regularMntInformation;
    }

    public void setTPMSInformation(SDMVehicleTPMSInfo TPMSInformation) {
        this.TPMSInformation = TPMSInformation;
    }

    public void setWngBackLamp(int wngBackLamp) {
        WngBackLamp = wngBackLamp;
    }

    public void setWngBreakLamp(int wngBreakLamp) {
        WngBreakLamp = wngBreakLamp;
    }

    public void setWngHeadLamp(int wngHeadLamp) {
        WngHeadLamp = wngHeadLamp;
    }

    public void setWngOilAmountExceed(int wngOilAmountExceed) {
        WngOilAmountExceed = wngOilAmountExceed;
    }

    public void setWngOilShortage(int wngOilShortage) {
        WngOilShortage = wngOilShortage;
    }

    public void setWngRearFogLamp(int wngRearFogLamp) {
        WngRearFogLamp = wngRearFogLamp;
    }

    public void setWngSmallLamp(int wngSmallLamp) {
        WngSmallLamp = wngSmallLamp;
    }

    public void setWngTailLamp(int wngTailLamp) {
        WngTailLamp = wngTailLamp;
    }

    public void setWngTpmsStatus(int wngTpmsStatus) {
        WngTpmsStatus = wngTpmsStatus;
    }

    public void setWngTurnLamp(int wngTurnLamp) {
        WngTurnLamp = wngTurnLamp;
    }

    public void setWngTyrePressureLow(int wngTyrePressureLow) {
        WngTyrePressureLow = wngTyrePressureLow;
    }
}
