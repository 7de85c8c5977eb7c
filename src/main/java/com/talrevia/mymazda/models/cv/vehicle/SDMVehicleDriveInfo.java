package com.talrevia.mymazda.models.cv.vehicle;

import android.text.TextUtils;

import app.address.VehicleHelper;

import java.io.Serializable;

/**
 * Trip and fuel readings. The odometer values are Double, so a missing reading stays null instead
 * of becoming 0.
 */
public class SDMVehicleDriveInfo implements Serializable {

    private double AvlFuelE;
    private double AvlFuelG;
    private double Drv1AmntFuel;
    private double Drv1Distnc;
    private int Drv1DrvTm;
    private Double OdoDispValue;
    private Double OdoDispValueMile;

    /**
     * Values below 0 or above 1677721.5 are returned as null; both bounds are inclusive. The
     * setters store any value, so this filtering happens only on read.
     */
    private Double getOdoDispValue() {
        Double d = this.OdoDispValue;
        if (d != null && d.doubleValue() >= 0.0d && this.OdoDispValue.doubleValue() <= 1677721.5d) {
            return this.OdoDispValue;
        }
        return null;
    }

    /**
     * Same rule as the km value, with an upper bound of 1042487.8.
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
     * The result depends on the unit. With km and a value of 12345.9, the value is floored to
     * 12345 and becomes the grouped number, a space and "km". A missing km value gives "- km",
     * while a missing miles value gives a bare "-" with no unit. Any other unit gives "- "
     * followed by that unit.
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

    public void setAvlFuelE(double d) {
        this.AvlFuelE = d;
    }

    public void setAvlFuelG(double d) {
        this.AvlFuelG = d;
    }

    public void setDrv1AmntFuel(double d) {
        this.Drv1AmntFuel = d;
    }

    public void setDrv1Distnc(double d) {
        this.Drv1Distnc = d;
    }

    public void setDrv1DrvTm(int i) {
        this.Drv1DrvTm = i;
    }

    public void setOdoDispValue(Double d) {
        this.OdoDispValue = d;
    }

    public void setOdoDispValueMile(Double d) {
        this.OdoDispValueMile = d;
    }
}
