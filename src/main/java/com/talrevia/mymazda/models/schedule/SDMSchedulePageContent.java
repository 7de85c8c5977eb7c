/*
 * Serializable page content with year, model, mileage and drivingHabits, all Strings with matching
 * getters and setters.
 */
package com.talrevia.mymazda.models.schedule;

import java.io.Serializable;

public class SDMSchedulePageContent implements Serializable {
    /**
     * year is a String here, unlike the int year in SDMRsaSubmitVehicle, so converting between the
     * two needs parsing.
     */
    private String year;
    private String model;
    private String mileage;
    private String drivingHabits;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getDrivingHabits() {
        return drivingHabits;
    }

    public void setDrivingHabits(String drivingHabits) {
        this.drivingHabits = drivingHabits;
    }
}
