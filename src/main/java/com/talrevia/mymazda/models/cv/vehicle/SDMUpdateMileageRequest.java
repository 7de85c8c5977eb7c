/*
 * Serializable request holding five strings: drivingconditions, internaluserid, mileage,
 * milesperday and vin. Each is null until its setter runs.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMUpdateMileageRequest implements Serializable{

    private String drivingconditions;
    private String internaluserid;
    /**
     * mileage and milesperday are kept as strings, not numbers, so no parsing or range check
     * happens here. Any text, including empty or null, is stored and returned as given.
     */
    private String mileage;
    private String milesperday;
    private String vin;

    public String getDrivingconditions() {
        return drivingconditions;
    }

    public String getInternaluserid() {
        return internaluserid;
    }

    public String getMileage() {
        return mileage;
    }

    public String getMilesperday() {
        return milesperday;
    }

    public String getVin() {
        return vin;
    }

    public void setDrivingconditions(String drivingconditions) {
        this.drivingconditions = drivingconditions;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setMilesperday(String milesperday) {
        this.milesperday = milesperday;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
