/*
 * Serializable holder for a vehicle's vin, mileage and mileage unit, with plain getters and
 * setters and no checks on what is stored.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;

/**
 * Package-private, so only types in this package can use it; mileage is a primitive and reads as 0
 * when never set.
 */
class SDMCarModel implements Serializable {
    private String vin;
    private int mileage;
    private String mileageUnit;

    public int getMileage() {
        return mileage;
    }

    public String getMileageUnit() {
        return mileageUnit;
    }

    public String getVin() {
        return vin;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public void setMileageUnit(String mileageUnit) {
        this.mileageUnit = mileageUnit;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
