/*
 * Serializable vehicle description made of a vin, year, model, mileage, fuel type and license
 * plate. Only year and model can be read back; the other fields are set-only.
 */
package com.talrevia.mymazda.models.roadside;

import java.io.Serializable;

public class SDMRsaSubmitVehicle implements Serializable {
    private String vin;
    /**
     * year is a primitive int, so an unset year reads as 0.
     */
    private int year;
    private String model;
    /**
     * mileage is a String, not a number, and no format is checked here.
     */
    private String mileage;
    private String fuelType;
    private String licensePlate;

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }
}
