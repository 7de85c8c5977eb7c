/*
 * Models TPMS data for four tyres labelled FL, FR, RL and RR, each reported in four pressure
 * units, together with warning flags, status values and a timestamp split into year, month, date,
 * hour and minute. The per-tyre getXXTirePressure methods pick the unit field that matches
 * VehicleHelper.getPressureUnit and pass it through isValidTirePressure. They return null for a
 * missing or out-of-range reading. The timestamp parts are checked by isInvalidTPrTime and joined
 * into a string by getSetDetailDate, which getTPMSUpdateTime hands to DateFormatUtils for parsing.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import android.text.TextUtils;

import app.address.VehicleHelper;
import app.util.DateFormatUtils;

import java.io.Serializable;
import java.util.Date;

public class SDMVehicleTPMSInfo implements Serializable
{

    /**
     * Pressure fields are boxed Doubles, so a reading absent from the data stays null, and
     * isValidTirePressure turns it into a null result rather than a zero.
     */
    private Double FLTPrsDispBar;
    private Double FLTPrsDispKP;
    private Double FLTPrsDispKgfPcm2;
    private Double FLTPrsDispPsi;
    /**
     * Warning, status and timestamp fields are primitive ints and read 0 when never set.
     */
    private int FLTyrePressWarn;
    private Double FRTPrsDispBar;
    private Double FRTPrsDispKP;
    private Double FRTPrsDispKgfPcm2;
    private Double FRTPrsDispPsi;
    private int FRTyrePressWarn;
    private int MntTyreAtFlg;
    private Double RLTPrsDispBar;
    private Double RLTPrsDispKP;
    private Double RLTPrsDispKgfPcm2;
    private Double RLTPrsDispPsi;
    private int RLTyrePressWarn;
    private Double RRTPrsDispBar;
    private Double RRTPrsDispKP;
    private Double RRTPrsDispKgfPcm2;
    private Double RRTPrsDispPsi;
    private int RRTyrePressWarn;
    private int TPMSStatus;
    private int TPMSSystemFlt;
    /**
     * The five timestamp parts are stored separately and only recombined in getSetDetailDate. None
     * of them is validated on set.
     */
    private int TPrsDispDate;
    private int TPrsDispHour;
    private int TPrsDispMinute;
    private int TPrsDispMonth;
    private int TPrsDispYear;

    public Double getFLTPrsDispBar() {
        return FLTPrsDispBar;
    }

    public Double getFLTPrsDispKP() {
        return FLTPrsDispKP;
    }

    public Double getFLTPrsDispKgfPcm2() {
        return FLTPrsDispKgfPcm2;
    }

    public Double getFLTPrsDispPsi() {
        return FLTPrsDispPsi;
    }

    public int getFLTyrePressWarn() {
        return this.FLTyrePressWarn;
    }

    public Double getFRTPrsDispBar() {
        return FRTPrsDispBar;
    }

    public Double getFRTPrsDispKP() {
        return FRTPrsDispKP;
    }

    public Double getFRTPrsDispKgfPcm2() {
        return FRTPrsDispKgfPcm2;
    }

    public Double getFRTPrsDispPsi() {
        return FRTPrsDispPsi;
    }

    public int getFRTyrePressWarn() {
        return this.FRTyrePressWarn;
    }

    public int getMntTyreAtFlg() {
        return this.MntTyreAtFlg;
    }

    public Double getRLTPrsDispBar() {
        return RLTPrsDispBar;
    }

    public Double getRLTPrsDispKP() {
        return RLTPrsDispKP;
    }

    public Double getRLTPrsDispKgfPcm2() {
        return RLTPrsDispKgfPcm2;
    }

    public Double getRLTPrsDispPsi() {
        return RLTPrsDispPsi;
    }

    public int getRLTyrePressWarn() {
        return this.RLTyrePressWarn;
    }

    public Double getRRTPrsDispBar() {
        return RRTPrsDispBar;
    }

    public Double getRRTPrsDispKP() {
        return RRTPrsDispKP;
    }

    public Double getRRTPrsDispKgfPcm2() {
        return RRTPrsDispKgfPcm2;
    }

    public Double getRRTPrsDispPsi() {
        return RRTPrsDispPsi;
    }

    public int getRRTyrePressWarn() {
        return this.RRTyrePressWarn;
    }

    public int getTPMSStatus() {
        return this.TPMSStatus;
    }

    public int getTPMSSystemFlt() {
        return this.TPMSSystemFlt;
    }

    public int getTPrsDispDate() {
        return this.TPrsDispDate;
    }

    public int getTPrsDispHour() {
        return this.TPrsDispHour;
    }

    public int getTPrsDispMinute() {
        return this.TPrsDispMinute;
    }

    public int getTPrsDispMonth() {
        return this.TPrsDispMonth;
    }

    public int getTPrsDispYear() {
        return this.TPrsDispYear;
    }

    /**
     * Checks each part against a fixed range: year 2018 to 2272, month 1 to 12, day 1 to 31, hour
     * 0 to 23 and minute 0 to 59. Day is not checked against the month's length, so February 31
     * counts as valid. An object whose timestamp was never set has year 0 and is reported invalid.
     */
    public boolean isInvalidTPrTime() {
        return (getTPrsDispYear() < 2018 || getTPrsDispYear() > 2272) || (getTPrsDispMonth() < 1 || getTPrsDispMonth() > 12)
                || (getTPrsDispDate() < 1 || getTPrsDispDate() > 31) || (getTPrsDispHour() < 0 || getTPrsDispHour() > 23)
                || (getTPrsDispMinute() < 0 || getTPrsDispMinute() > 59);
    }

    public void setFLTPrsDispBar(Double FLTPrsDispBar) {
        this.FLTPrsDispBar = FLTPrsDispBar;
    }

    public void setFLTPrsDispKP(Double FLTPrsDispKP) {
        this.FLTPrsDispKP = FLTPrsDispKP;
    }

    public void setFLTPrsDispKgfPcm2(Double FLTPrsDispKgfPcm2) {
        this.FLTPrsDispKgfPcm2 = FLTPrsDispKgfPcm2;
    }

    public void setFLTPrsDispPsi(Double FLTPrsDispPsi) {
        this.FLTPrsDispPsi = FLTPrsDispPsi;
    }

    public void setFLTyrePressWarn(int FLTyrePressWarn) {
        this.FLTyrePressWarn = FLTyrePressWarn;
    }

    public void setFRTPrsDispBar(Double FRTPrsDispBar) {
        this.FRTPrsDispBar = FRTPrsDispBar;
    }

    public void setFRTPrsDispKP(Double FRTPrsDispKP) {
        this.FRTPrsDispKP = FRTPrsDispKP;
    }

    public void setFRTPrsDispKgfPcm2(Double FRTPrsDispKgfPcm2) {
        this.FRTPrsDispKgfPcm2 = FRTPrsDispKgfPcm2;
    }

    public void setFRTPrsDispPsi(Double FRTPrsDispPsi) {
        this.FRTPrsDispPsi = FRTPrsDispPsi;
    }

    public void setFRTyrePressWarn(int FRTyrePressWarn) {
        this.FRTyrePressWarn = FRTyrePressWarn;
    }

    public void setMntTyreAtFlg(int MntTyreAtFlg) {
        this.MntTyreAtFlg = MntTyreAtFlg;
    }

    public void setRLTPrsDispBar(Double RLTPrsDispBar) {
        this.RLTPrsDispBar = RLTPrsDispBar;
    }

    public void setRLTPrsDispKP(Double RLTPrsDispKP) {
        this.RLTPrsDispKP = RLTPrsDispKP;
    }

    public void setRLTPrsDispKgfPcm2(Double RLTPrsDispKgfPcm2) {
        this.RLTPrsDispKgfPcm2 = RLTPrsDispKgfPcm2;
    }

    public void setRLTPrsDispPsi(Double RLTPrsDispPsi) {
        this.RLTPrsDispPsi = RLTPrsDispPsi;
    }

    public void setRLTyrePressWarn(int RLTyrePressWarn) {
        this.RLTyrePressWarn = RLTyrePressWarn;
    }

    public void setRRTPrsDispBar(Double RRTPrsDispBar) {
        this.RRTPrsDispBar = RRTPrsDispBar;
    }

    public void setRRTPrsDispKP(Double RRTPrsDispKP) {
        this.RRTPrsDispKP = RRTPrsDispKP;
    }

    public void setRRTPrsDispKgfPcm2(Double RRTPrsDispKgfPcm2) {
        this.RRTPrsDispKgfPcm2 = RRTPrsDispKgfPcm2;
    }

    public void setRRTPrsDispPsi(Double RRTPrsDispPsi) {
        this.RRTPrsDispPsi = RRTPrsDispPsi;
    }

    public void setRRTyrePressWarn(int RRTyrePressWarn) {
        this.RRTyrePressWarn = RRTyrePressWarn;
    }

    public void setTPMSStatus(int TPMSStatus) {
        this.TPMSStatus = TPMSStatus;
    }

    public void setTPMSSystemFlt(int TPMSSystemFlt) {
        this.TPMSSystemFlt = TPMSSystemFlt;
    }

    public void setTPrsDispDate(int TPrsDispDate) {
        this.TPrsDispDate = TPrsDispDate;
    }

    public void setTPrsDispHour(int TPrsDispHour) {
        this.TPrsDispHour = TPrsDispHour;
    }

    public void setTPrsDispMinute(int TPrsDispMinute) {
        this.TPrsDispMinute = TPrsDispMinute;
    }

    public void setTPrsDispMonth(int TPrsDispMonth) {
        this.TPrsDispMonth = TPrsDispMonth;
    }

    public void setTPrsDispYear(int TPrsDispYear) {
        this.TPrsDispYear = TPrsDispYear;
    }

    /**
     * Zero-pads month and day to two digits but leaves hour and minute unpadded. For month 3, day
     * 7, year 2021, hour 9 and minute 5 the result is "03/07/2021 9:5", and this month/day/year
     * hour:minute shape is what parseTpmsUpdateTime receives.
     */
    private String getSetDetailDate() {
        String month = "" + getTPrsDispMonth();
        if (month.length() == 1) {
            month = "0" + month;
        }
        String day = "" + getTPrsDispDate();
        if (day.length() == 1) {
            day = "0" + day;
        }
        return month + "/" + day + "/" + getTPrsDispYear() + " " + getTPrsDispHour() + ":" + getTPrsDispMinute();
    }

    /**
     * Formats the parts without calling isInvalidTPrTime, so out-of-range values such as month 0
     * still reach the parser as "00/...".
     */
    public Date getTPMSUpdateTime() {
        return DateFormatUtils.parseTpmsUpdateTime(getSetDetailDate());
    }

    // Any unit other than kpa, psi or kgf/cm2 is treated as bar.
    private boolean isValidTirePressure(Double pressure, String unit) {
        // An empty unit or a missing pressure is rejected before the switch, so either one makes
        // the public getters return null.
        if (TextUtils.isEmpty(unit) || pressure == null) {
            return false;
        }
        // Matching is exact and case-sensitive, so "KPA" is not "kpa" and falls into the bar
        // range. Each range starts at 0, so negative readings fail, and 51.0 psi exceeds 50.8 and
        // is rejected.
        switch (unit) {
            case "kpa":
                return pressure >= 0 && pressure <= 350;
            case "psi":
                return pressure >= 0 && pressure <= 50.8;
            case "kgf/cm2":
                return pressure >= 0 && pressure <= 3.6;
            default:
                return pressure >= 0 && pressure <= 3.5;
        }
    }

    public Double getFLTirePressure() {
        Double pressure;
        // The unit must not be null, because a switch on a null String throws NullPointerException
        // before isValidTirePressure could reject it.
        String unit = VehicleHelper.getPressureUnit();
        // The same unit string selects both the field read here and the range applied in
        // isValidTirePressure, so the two switches must keep identical case labels. Any other
        // value, including a case variant, reads the bar field.
        switch (unit) {
            case "kpa":
                pressure = FLTPrsDispKP;
                break;
            case "psi":
                pressure = FLTPrsDispPsi;
                break;
            case "kgf/cm2":
                pressure = FLTPrsDispKgfPcm2;
                break;
            default:
                pressure = FLTPrsDispBar;
                break;
        }

        // With unit "kpa", an FLTPrsDispKP of 240.0 is returned, while 360.0 gives null.
        if (isValidTirePressure(pressure, unit))
            return pressure;

        return null;
    }

    /**
     * Mirrors getFLTirePressure with the FR fields, so a change to unit handling must be repeated
     * in all four tyre getters.
     */
    public Double getFRTirePressure() {
        Double pressure;
        String unit = VehicleHelper.getPressureUnit();
        switch (unit) {
            case "kpa":
                pressure = FRTPrsDispKP;
                break;
            case "psi":
                pressure = FRTPrsDispPsi;
                break;
            case "kgf/cm2":
                pressure = FRTPrsDispKgfPcm2;
                break;
            default:
                pressure = FRTPrsDispBar;
                break;
        }

        if (isValidTirePressure(pressure, unit))
            return pressure;

        return null;
    }

    /**
     * Uses the same selection and range check as getFLTirePressure, reading the RL fields.
     */
    public Double getRLTirePressure() {
        Double pressure;
        String unit = VehicleHelper.getPressureUnit();
        switch (unit) {
            case "kpa":
                pressure = RLTPrsDispKP;
                break;
            case "psi":
                pressure = RLTPrsDispPsi;
                break;
            case "kgf/cm2":
                pressure = RLTPrsDispKgfPcm2;
                break;
            default:
                pressure = RLTPrsDispBar;
                break;
        }

        if (isValidTirePressure(pressure, unit))
            return pressure;

        return null;
    }

    /**
     * Same again for the RR fields. The unit is fetched anew on every call, so results follow any
     * change to the chosen unit.
     */
    public Double getRRTirePressure() {
        Double pressure;
        String unit = VehicleHelper.getPressureUnit();
        switch (unit) {
            case "kpa":
                pressure = RRTPrsDispKP;
                break;
            case "psi":
                pressure = RRTPrsDispPsi;
                break;
            case "kgf/cm2":
                pressure = RRTPrsDispKgfPcm2;
                break;
            default:
                pressure = RRTPrsDispBar;
                break;
        }

        if (isValidTirePressure(pressure, unit))
            return pressure;

        return null;
    }
}
