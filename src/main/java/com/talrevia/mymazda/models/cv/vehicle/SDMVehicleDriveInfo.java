/*
 * Drive and fuel figures for a vehicle, plus an odometer reading in two units.
 * getFormatOdoDispValue picks the kilometre or mile reading according to
 * VehicleHelper.getDistanceUnit, checks it through the private range getters, floors it and
 * returns display text. The other members are plain accessors.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import android.text.TextUtils;

import app.address.VehicleHelper;

import java.io.Serializable;

public class SDMVehicleDriveInfo implements Serializable {

    private double AvlFuelE;
    private double AvlFuelG;
    private double Drv1AmntFuel;
    private double Drv1Distnc;
    private int Drv1DrvTm;
    /**
     * Boxed so a missing reading stays null, and the range getters below treat null and
     * out-of-range values alike.
     */
    private Double OdoDispValue;
    private Double OdoDispValueMile;

    /**
     * Returns OdoDispValue only when it lies between 0 and 1677721.5 inclusive, so -1.0 or
     * 1677721.6 yield null.
     */
    private Double getOdoDispValue() {
        Double d = this.OdoDispValue;
        if (d != null && d.doubleValue() >= 0.0d && this.OdoDispValue.doubleValue() <= 1677721.5d) {
            return this.OdoDispValue;
        }
        return null;
    }

    /**
     * Same check for the mile reading, with its own upper bound of 1042487.8.
     */
    private Double getOdoDispValueMile() {
        Double d = this.OdoDispValueMile;
        if (d != null && d.doubleValue() >= 0.0d && this.OdoDispValueMile.doubleValue() <= 1042487.8d) {
            return this.OdoDispValueMile;
        }
        return null;
    }

    public double getAvlFuelE() {
        return this.AvlFuelE;
    }

    public double getAvlFuelG() {
        return this.AvlFuelG;
    }

    public double getDrv1AmntFuel() {
        return this.Drv1AmntFuel;
    }

    public double getDrv1Distnc() {
        return this.Drv1Distnc;
    }

    public int getDrv1DrvTm() {
        return this.Drv1DrvTm;
    }

    /**
     * With unit "km", 12345.9 floors to 12345, and the result is the text from
     * formatGroupedInteger, a space and the unit, while an invalid km reading gives "- km". With
     * unit "miles" the result is built the same way, but an invalid reading returns "-" with no
     * unit. Any other unit gives "- " followed by that unit. The unit is appended exactly as
     * getDistanceUnit returns it, since the matches ignore case.
     */
    public String getFormatOdoDispValue() {
        String formatGroupedInteger;
        if (VehicleHelper.getDistanceUnit().equalsIgnoreCase("km")) {
            if (getOdoDispValue() != null) {
                formatGroupedInteger = VehicleHelper.formatGroupedInteger(Math.floor(getOdoDispValue().doubleValue()));
            } else {
                formatGroupedInteger = "-";
            }
        } else if (!VehicleHelper.getDistanceUnit().equalsIgnoreCase("miles")) {
            formatGroupedInteger = "";
        } else if (getOdoDispValueMile() != null) {
            formatGroupedInteger = VehicleHelper.formatGroupedInteger(Math.floor(getOdoDispValueMile().doubleValue()));
        } else {
            return "-";
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(formatGroupedInteger)) {
            sb.append(formatGroupedInteger);
            sb.append(" ");
        } else {
            sb.append("- ");
        }
        sb.append(VehicleHelper.getDistanceUnit());
        return sb.toString();
    }

    public void setAvlFuelE(double avlFuelE) {
        this.AvlFuelE = avlFuelE;
    }

    public void setAvlFuelG(double avlFuelG) {
        this.AvlFuelG = avlFuelG;
    }

    public void setDrv1AmntFuel(double drv1AmntFuel) {
        this.Drv1AmntFuel = drv1AmntFuel;
    }

    public void setDrv1Distnc(double drv1Distnc) {
        this.Drv1Distnc = drv1Distnc;
    }

    public void setDrv1DrvTm(int drv1DrvTm) {
        this.Drv1DrvTm = drv1DrvTm;
    }

    public void setOdoDispValue(Double odoDispValue) {
        this.OdoDispValue = odoDispValue;
    }

    public void setOdoDispValueMile(Double odoDispValueMile) {
        this.OdoDispValueMile = odoDispValueMile;
    }
}
