/*
 * Models one geofence area as a centre point with a minimum and maximum size, stored once in
 * kilometres and once in miles. Each getter and setter that chooses a unit asks
 * VehicleHelper.isKilometerUnit(), so only the pair for the current unit is read or changed, and
 * the other pair is left alone. The kind of area, enter or exit, is not a stored field. It is
 * worked out from the size pair: an enter area has a minimum of 0, and an exit area has 16777215
 * as its maximum.
 */
package com.talrevia.mymazda.models.services;

import app.address.LocationUtil;
import app.address.VehicleHelper;
import app.util.LogUtil;

import java.io.Serializable;

public class SDMGeofenceAreaModel implements Serializable {
    private String name;
    private double latitude;
    private double longitude;
    private double sizeMinKm;
    private double sizeMaxKm;
    private double sizeMinMile;
    private double sizeMaxMile;

    /**
     * An enter area's radius is its maximum, and an exit area's radius is its minimum. For
     * example, in km with min 0 and max 5 this returns 5, and with min 5 and max 16777215 it also
     * returns 5.
     */
    public double getAreaRange() {
        if (isEnter()) {
            return getSizeMaxRange();
        }
        return getSizeMinRange();
    }

    /**
     * The suffix follows the same unit flag that getAreaRange uses to pick its value, so the
     * number and the label always agree.
     */
    public String getAreaRangeWithUnit() {
        String displayDistance = VehicleHelper.formatDistance(getAreaRange());
        if (VehicleHelper.isKilometerUnit()) {
            return displayDistance + " km";
        } else {
            return displayDistance + " mi";
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Gives the radius in kilometres, converting at 1.609 km per mile when the current unit is
     * miles. For example, 10 mi becomes 16.09.
     */
    public double getMapRangeKm() {
        if (VehicleHelper.isKilometerUnit()) {
            return getAreaRange();
        } else {
            return getAreaRange() * 1.609;
        }
    }

    public String getName() {
        return name;
    }

    public double getSizeMaxKm() {
        return sizeMaxKm;
    }

    public double getSizeMaxMile() {
        return sizeMaxMile;
    }

    /**
     * Chooses the stored maximum for the current unit. getSizeMinRange below does the same for the
     * minimum.
     */
    public double getSizeMaxRange() {
        if (VehicleHelper.isKilometerUnit()) {
            return getSizeMaxKm();
        } else {
            return getSizeMaxMile();
        }
    }

    public double getSizeMinKm() {
        return sizeMinKm;
    }

    public double getSizeMinMile() {
        return sizeMinMile;
    }

    public double getSizeMinRange() {
        if (VehicleHelper.isKilometerUnit()) {
            return getSizeMinKm();
        } else {
            return getSizeMinMile();
        }
    }

    // 16777215 as the maximum marks an exit area instead of an enter area
    public boolean isEnter() {
        // Both conditions must hold. Any area with a nonzero minimum counts as exit whatever its
        // maximum is, and min 0 with max 16777215 also counts as exit. Only the pair for the
        // current unit is examined.
        return getSizeMinRange() == 0 && getSizeMaxRange() != 16777215;
    }

    /**
     * Does nothing if the area already has the requested kind. Otherwise it keeps the radius and
     * moves it to the other boundary. Going from exit to enter, min 3 and max 16777215 become min
     * 0 and max 3. Going back, max 3 becomes min 3 and the maximum is set to 16777215. Only the
     * pair for the current unit changes.
     */
    public void setAreaEnterStatus(boolean isEnter){
        if (isEnter() != isEnter) {
            if (isEnter) {
                if (VehicleHelper.isKilometerUnit()) {
                    setSizeMaxKm(getSizeMinKm());
                    setSizeMinKm(0);
                } else {
                    setSizeMaxMile(getSizeMinMile());
                    setSizeMinMile(0);
                }
            } else {
                if (VehicleHelper.isKilometerUnit()) {
                    setSizeMinKm(getSizeMaxKm());
                    setSizeMaxKm(16777215);
                } else {
                    setSizeMinMile(getSizeMaxMile());
                    setSizeMaxMile(16777215);
                }
            }
        }
    }

    /**
     * range is taken as kilometres: the miles value is range / 1.609, and both values go through
     * roundForDisplay. For example, 16.09 gives about 10 mi. The area's current kind, checked
     * before writing, decides whether the radius becomes the maximum (enter, minimum 0) or the
     * minimum (exit, maximum 16777215). Only the pair for the current unit is written.
     */
    public void setAreaRange(double range) {
        double rangeMile = VehicleHelper.roundForDisplay(range / 1.609);
        double rangeKM = VehicleHelper.roundForDisplay(range);

        LogUtil.debug("SDMDriverAlertAreaSettingActivity", "rangeKM: " + rangeKM);
        LogUtil.debug("SDMDriverAlertAreaSettingActivity", "rangeMile: " + rangeMile);

        if (isEnter()) {
            if (VehicleHelper.isKilometerUnit()) {
                setSizeMinKm(0);
                setSizeMaxKm(rangeKM);
            } else {
                setSizeMinMile(0);
                setSizeMaxMile(rangeMile);
            }
        } else {
            if (VehicleHelper.isKilometerUnit()) {
                setSizeMinKm(rangeKM);
                setSizeMaxKm(16777215);
            } else {
                setSizeMinMile(rangeMile);
                setSizeMaxMile(16777215);
            }
        }
    }

    /**
     * Coordinates are rounded by LocationUtil.roundCoordinate on the way in. Values set by other
     * means skip this step.
     */
    public void setLatitude(double latitude) {
        this.latitude = LocationUtil.roundCoordinate(latitude);
    }

    public void setLongitude(double longitude) {
        this.longitude = LocationUtil.roundCoordinate(longitude);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSizeMaxKm(double sizeMaxKm) {
        this.sizeMaxKm = sizeMaxKm;
    }

    public void setSizeMaxMile(double sizeMaxMile) {
        this.sizeMaxMile = sizeMaxMile;
    }

    public void setSizeMinKm(double sizeMinKm) {
        this.sizeMinKm = sizeMinKm;
    }

    public void setSizeMinMile(double sizeMinMile) {
        this.sizeMinMile = sizeMinMile;
    }
}
