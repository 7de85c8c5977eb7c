/*
 * Serializable set of descriptive vehicle attributes: a name, a model type, a body color, drive,
 * fuel and transmission types, an identification code and two engine-start timing values. Every
 * attribute is stored as a String with a plain getter and setter. Nothing is parsed, defaulted or
 * checked, so each field reads null until it is set.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMCVServiceInfo implements Serializable {
    private String automobileIdentificationCode;
    private String carBodyColor;
    private String carModelType;
    private String carName;
    private String driveType;
    /**
     * Both engine-start values are text even though their names mention seconds. Any arithmetic on
     * them needs a parse step that copes with null, empty or non-numeric content.
     */
    private String engineStartLimitSec;
    private String engineStartSec;
    /**
     * Free text like the other type fields, not an enum, so comparisons depend on the exact
     * spelling and case the caller supplies.
     */
    private String fuelType;
    private String transmissionType;

    public String getAutomobileIdentificationCode() {
        return this.automobileIdentificationCode;
    }

    public String getCarBodyColor() {
        return this.carBodyColor;
    }

    public String getCarModelType() {
        return this.carModelType;
    }

    public String getCarName() {
        return this.carName;
    }

    public String getDriveType() {
        return this.driveType;
    }

    public String getEngineStartLimitSec() {
        return this.engineStartLimitSec;
    }

    public String getEngineStartSec() {
        return this.engineStartSec;
    }

    public String getFuelType() {
        return this.fuelType;
    }

    public String getTransmissionType() {
        return this.transmissionType;
    }

    public void setAutomobileIdentificationCode(String automobileIdentificationCode) {
        this.automobileIdentificationCode = automobileIdentificationCode;
    }

    public void setCarBodyColor(String carBodyColor) {
        this.carBodyColor = carBodyColor;
    }

    public void setCarModelType(String carModelType) {
        this.carModelType = carModelType;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public void setEngineStartLimitSec(String engineStartLimitSec) {
        this.engineStartLimitSec = engineStartLimitSec;
    }

    public void setEngineStartSec(String engineStartSec) {
        this.engineStartSec = engineStartSec;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setTransmissionType(String transmissionType) {
        this.transmissionType = transmissionType;
    }
}
