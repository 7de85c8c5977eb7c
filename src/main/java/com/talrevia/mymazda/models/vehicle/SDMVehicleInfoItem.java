/*
 * Describes one vehicle as a set of string properties with getters and setters and no logic. It is
 * Serializable, so it can be placed in an Intent extra or a Bundle. SDMVehicleInfoResponse holds
 * one of these as its vehicle.
 */
package com.talrevia.mymazda.models.vehicle;

import java.io.Serializable;

public class SDMVehicleInfoItem implements Serializable {

    /**
     * Every field starts as null and stays null until its setter runs, so callers must handle
     * missing values.
     */
    private String carline;
    private String description;
    private String displayName;
    private String engine;
    private String extColor;
    private String intColor;
    /**
     * Kept as a String like every other field here, so any numeric comparison of years needs
     * parsing first.
     */
    private String modelYear;
    private String transmission;
    private String trim;
    private String vin;

    public String getCarline() {
        return carline;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEngine() {
        return engine;
    }

    public String getExtColor() {
        return extColor;
    }

    public String getIntColor() {
        return intColor;
    }

    public String getModelYear() {
        return modelYear;
    }

    public String getTransmission() {
        return transmission;
    }

    public String getTrim() {
        return trim;
    }

    public String getVin() {
        return vin;
    }

    public void setCarline(String carline) {
        this.carline = carline;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setExtColor(String extColor) {
        this.extColor = extColor;
    }

    public void setIntColor(String intColor) {
        this.intColor = intColor;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public void setTrim(String trim) {
        this.trim = trim;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
