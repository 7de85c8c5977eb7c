/*
 * Holds the fuel level and the remaining driving distance in kilometres and miles, and formats
 * them for display. The distance formatter picks the value that matches the unit reported by
 * VehicleHelper, and the fuel getter turns the level into a whole-number string or "-".
 */
package com.talrevia.mymazda.models.cv.vehicle;

import android.text.TextUtils;

import app.address.VehicleHelper;

import java.io.Serializable;

public class SDMVehicleResidualFuel implements Serializable {

    /**  燃料残量表示 */
    private Double FuelSegementDActl;
    /** 車両情報　進行可能距離（km表示）*/
    private Double RemDrvDistDActlKm;

    /** 車両情報　進行可能距離（Mile表示）*/
    private Double RemDrvDistDActlMile;

    public String getFormatRemDrvDist() {
        // Starts as "-" so that a missing value under a known unit still prints as "- " plus the
        // unit. An unknown unit sets the text empty, and the last line also turns that into "- ".
        String distance ="-";
        if (VehicleHelper.getDistanceUnit().equalsIgnoreCase("km")) {
            if (RemDrvDistDActlKm != null) {
                // Flooring writes back into the field, so 123.9 becomes 123.0 for every later
                // caller, and getRemDrvDistDActlKm then returns the floored value.
                RemDrvDistDActlKm = Math.floor(RemDrvDistDActlKm);
                distance = VehicleHelper.formatGroupedInteger(RemDrvDistDActlKm.doubleValue());
            }
        }else if (VehicleHelper.getDistanceUnit().equalsIgnoreCase("miles")) {
            if (RemDrvDistDActlMile != null) {
                RemDrvDistDActlMile = Math.floor(RemDrvDistDActlMile);
                distance = VehicleHelper.formatGroupedInteger(RemDrvDistDActlMile.doubleValue());
            }
        } else {
            distance = "";
        }
        return ((TextUtils.isEmpty(distance) ? "- " : (distance + " ")) + VehicleHelper.getDistanceUnit());
    }

    public String getFuelSegementDActl() {
        // Null and values below 0 or above 100 show as "-", while 0 and 100 themselves pass.
        if (FuelSegementDActl == null || FuelSegementDActl < 0.0d || FuelSegementDActl > 100.0d) {
            return "-";
        }
        try {
            // The double goes to text and back before the int cast, and the cast drops the
            // fraction: 57.8 gives "57".
            return (int) Double.parseDouble(FuelSegementDActl + "") + "";
        }catch (Exception e) {
            return "-";
        }
    }

    public Double getRemDrvDistDActlKm() {
        return RemDrvDistDActlKm;
    }

    public Double getRemDrvDistDActlMile() {
        return RemDrvDistDActlMile;
    }

    public void setFuelSegementDActl(Double fuelSegementDActl) {
        FuelSegementDActl = fuelSegementDActl;
    }

    public void setRemDrvDistDActlKm(Double remDrvDistDActlKm) {
        RemDrvDistDActlKm = remDrvDistDActlKm;
    }

    public void setRemDrvDistDActlMile(Double remDrvDistDActlMile) {
        RemDrvDistDActlMile = remDrvDistDActlMile;
    }
}
