/*
 * Collects the vehicle details sent when asking for quick-link properties: fuel type, model code,
 * model name, region, trim, VIN and year, all as strings. Nothing is derived or checked, so any
 * field that is not set stays null.
 */
package com.talrevia.mymazda.models.junction;

import java.io.Serializable;

public class SDMQuickLinkPropertiesRequest implements Serializable {
    private String fueltype;
    private String mdlCode;
    private String model;
    private String region;
    private String trim;
    private String vin;
    /**
     * The year is kept as text, not a number, so leading zeros and non-numeric values pass through
     * unchanged.
     */
    private String year;

    public String getFueltype() {
        return fueltype;
    }

    public String getMdlCode() {
        return mdlCode;
    }

    public String getModel() {
        return model;
    }

    public String getRegion() {
        return region;
    }

    public String getTrim() {
        return trim;
    }

    public String getVin() {
        return vin;
    }

    public String getYear() {
        return year;
    }

    public void setFueltype(String fueltype) {
        this.fueltype = fueltype;
    }

    public void setMdlCode(String mdlCode) {
        this.mdlCode = mdlCode;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTrim(String trim) {
        this.trim = trim;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
