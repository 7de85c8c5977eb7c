/*
 * Builds the outgoing form of a geofence area from SDMGeofenceAreaModel. It sends only the size
 * pair for the current unit, together with a unit code.
 */
package com.talrevia.mymazda.models.services;

import app.address.LocationUtil;
import app.address.VehicleHelper;

import java.io.Serializable;

public class SDMGeofenceAreaRequestModel implements Serializable {
    private String name;
    private double latitude;
    private double longitude;
    private double sizeMinValue;
    private double sizeMaxValue;
    private int sizeUnit; // KM = 0, Mile = 1

    /**
     * Copies name and coordinates as they are, without going through the rounding setters. It then
     * uses the unit flag to choose which pair to copy. In km, sizeUnit is 0 and the km fields are
     * used. In miles, sizeUnit is 1 and the mile fields are used, so an exit area carries its
     * 16777215 maximum in the chosen unit.
     */
    public SDMGeofenceAreaRequestModel(SDMGeofenceAreaModel areaModel) {
        this.name = areaModel.getName();
        this.latitude = areaModel.getLatitude();
        this.longitude = areaModel.getLongitude();
        if (VehicleHelper.isKilometerUnit()) {
            this.sizeUnit = 0;
            this.sizeMinValue = areaModel.getSizeMinKm();
            this.sizeMaxValue = areaModel.getSizeMaxKm();
        } else {
            this.sizeUnit = 1;
            this.sizeMinValue = areaModel.getSizeMinMile();
            this.sizeMaxValue = areaModel.getSizeMaxMile();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public double getSizeMaxValue() {
        return sizeMaxValue;
    }

    public double getSizeMinValue() {
        return sizeMinValue;
    }

    public int getSizeUnit() {
        return sizeUnit;
    }

    public void setLatitude(double latitude) {
        this.latitude = LocationUtil.roundCoordinate(latitude);
    }

    public void setLongitude(double longitude) {
        this.longitude = LocationUtil.roundCoordinate(longitude);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSizeMaxValue(double sizeMaxValue) {
        this.sizeMaxValue = sizeMaxValue;
    }

    public void setSizeMinValue(double sizeMinValue) {
        this.sizeMinValue = sizeMinValue;
    }

    public void setSizeUnit(int sizeUnit) {
        this.sizeUnit = sizeUnit;
    }
}
