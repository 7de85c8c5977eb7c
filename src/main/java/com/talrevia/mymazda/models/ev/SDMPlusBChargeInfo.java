/*
 * Holds the charge block of a PlusB status record and validates values on read rather than on
 * write. Setters store whatever arrives, and the checked getters return null for values outside
 * their allowed range. A range reading of 0 or above 4094 therefore behaves exactly like a missing
 * one. The formatting methods and SDMEVStatusResponse both read through these checked getters,
 * picking the kilometre or mile field by the app's unit setting.
 */
package com.talrevia.mymazda.models.ev;

import android.text.TextUtils;

import app.address.VehicleHelper;

import java.io.Serializable;

public class SDMPlusBChargeInfo implements Serializable {
    private Integer ACChargeStatus;
    private Integer BatRemDrvDistKm;
    private Integer BatRemDrvDistMile;
    private Integer BatteryHeaterON;
    private Integer ChargeStatusSub;
    private Integer ChargerConnectorFitting;
    private Integer CstmzStatBatHeatAutoSW;
    private Integer DCChargeStatus;
    private Integer MaxChargeMinuteAC;
    private Integer MaxChargeMinuteQBC;
    private Integer SmaphRemDrvDistKm;
    private Integer SmaphRemDrvDistMile;
    private Integer SmaphSOC;

    /**
     * Returned as stored, with no range check, like DCChargeStatus and both MaxChargeMinute
     * values.
     */
    public Integer getACChargeStatus() {
        return ACChargeStatus;
    }

    public Integer getBatRemDrvDistKm() {
        // Accepts 1..4094 only: 0, negatives, 4095 and above all become null. The null check comes
        // first, so the comparisons never unbox a null.
        return BatRemDrvDistKm != null && BatRemDrvDistKm > 0 && BatRemDrvDistKm <= 4094 ? BatRemDrvDistKm : null;
    }

    public Integer getBatRemDrvDistMile() {
        return BatRemDrvDistMile != null && BatRemDrvDistMile > 0 && BatRemDrvDistMile <= 4094 ? BatRemDrvDistMile : null;
    }

    public Integer getBatteryHeaterON() {
        // Only 0 or 1 pass; anything else reads as null.
        return BatteryHeaterON != null && BatteryHeaterON>= 0 && BatteryHeaterON <= 1 ? BatteryHeaterON : null;
    }

    public Integer getChargeStatusSub() {
        // Valid codes are 0 through 8 inclusive; other values read as null.
        return ChargeStatusSub != null && ChargeStatusSub>= 0 && ChargeStatusSub <= 8 ? ChargeStatusSub : null;
    }

    public Integer getChargerConnectorFitting() {
        // Same 0..1 rule as getBatteryHeaterON.
        return ChargerConnectorFitting != null && ChargerConnectorFitting >= 0 && ChargerConnectorFitting <= 1 ? ChargerConnectorFitting : null;
    }

    public Integer getCstmzStatBatHeatAutoSW() {
        // Valid codes are 0 through 2 inclusive; other values read as null.
        return CstmzStatBatHeatAutoSW != null && CstmzStatBatHeatAutoSW>= 0 && CstmzStatBatHeatAutoSW <= 2 ? CstmzStatBatHeatAutoSW : null;
    }

    public Integer getDCChargeStatus() {
        return DCChargeStatus;
    }

    /**
     * Starts from "-" and replaces it with the grouped number only when the unit-specific checked
     * getter gives a value. For 250 in the kilometre field with kilometres selected, the number is
     * formatted and followed by a space and the unit label; with 0 there, the result is "- " plus
     * the label. The isEmpty check also falls back to "- " if the formatter returns an empty
     * string.
     */
    public String getFormattedBatteryDrivingRange() {
        String range = "-";

        if (VehicleHelper.isKilometerUnit()) {
            if (getBatRemDrvDistKm() != null) {
                range = VehicleHelper.formatGroupedInteger(getBatRemDrvDistKm());
            }
        } else {
            if ((getBatRemDrvDistMile() != null)) {
                range = VehicleHelper.formatGroupedInteger(getBatRemDrvDistMile());
            }
        }
        return (!TextUtils.isEmpty(range) ? range + " " : "- ") + VehicleHelper.getDistanceUnit();
    }

    /**
     * Same as getFormattedBatteryDrivingRange but over the Smaph distance fields.
     */
    public String getFormattedDrivingRange() {
        String range = "-";
        if (VehicleHelper.isKilometerUnit()) {
            if (getSmaphRemDrvDistKm() != null) {
                range = VehicleHelper.formatGroupedInteger(getSmaphRemDrvDistKm());
            }
        } else  {
            if (getSmaphRemDrvDistMile() != null) {
                range = VehicleHelper.formatGroupedInteger(getSmaphRemDrvDistMile());
            }
        }
        return (!TextUtils.isEmpty(range) ? range + " " : "- ") + VehicleHelper.getDistanceUnit();
    }

    public Integer getMaxChargeMinuteAC() {
        return MaxChargeMinuteAC;
    }

    public Integer getMaxChargeMinuteQBC() {
        return MaxChargeMinuteQBC;
    }

    public Integer getSmaphRemDrvDistKm() {
        return SmaphRemDrvDistKm != null && SmaphRemDrvDistKm > 0 && SmaphRemDrvDistKm <= 4094 ? SmaphRemDrvDistKm : null;
    }

    public Integer getSmaphRemDrvDistMile() {
        return SmaphRemDrvDistMile != null && SmaphRemDrvDistMile > 0 && SmaphRemDrvDistMile <= 4094 ? SmaphRemDrvDistMile : null;
    }

    public Integer getSmaphSOC() {
        // Accepts 0..100 inclusive; unlike the distance getters, 0 is valid here.
        return SmaphSOC != null && SmaphSOC>= 0 && SmaphSOC <= 100 ? SmaphSOC : null;
    }

    public void setACChargeStatus(Integer ACChargeStatus) {
        this.ACChargeStatus = ACChargeStatus;
    }

    /**
     * Stores the raw value; validation happens only in the getter.
     */
    public void setBatRemDrvDistKm(Integer batRemDrvDistKm) {
        BatRemDrvDistKm = batRemDrvDistKm;
    }

    public void setBatRemDrvDistMile(Integer batRemDrvDistMile) {
        BatRemDrvDistMile = batRemDrvDistMile;
    }

    public void setBatteryHeaterON(Integer batteryHeaterON) {
        BatteryHeaterON = batteryHeaterON;
    }

    public void setChargeStatusSub(Integer chargeStatusSub) {
        ChargeStatusSub = chargeStatusSub;
    }

    public void setChargerConnectorFitting(Integer chargerConnectorFitting) {
        ChargerConnectorFitting = chargerConnectorFitting;
    }

    public void setCstmzStatBatHeatAutoSW(Integer cstmzStatBatHeatAutoSW) {
        CstmzStatBatHeatAutoSW = cstmzStatBatHeatAutoSW;
    }

    public void setDCChargeStatus(Integer DCChargeStatus) {
        this.DCChargeStatus = DCChargeStatus;
    }

    public void setMaxChargeMinuteAC(Integer maxChargeMinuteAC) {
        MaxChargeMinuteAC = maxChargeMinuteAC;
    }

    public void setMaxChargeMinuteQBC(Integer maxChargeMinuteQBC) {
        MaxChargeMinuteQBC = maxChargeMinuteQBC;
    }

    public void setSmaphRemDrvDistKm(Integer smaphRemDrvDistKm) {
        SmaphRemDrvDistKm = smaphRemDrvDistKm;
    }

    public void setSmaphRemDrvDistMile(Integer smaphRemDrvDistMile) {
        SmaphRemDrvDistMile = smaphRemDrvDistMile;
    }

    public void setSmaphSOC(Integer smaphSOC) {
        SmaphSOC = smaphSOC;
    }
}
