/*
 * Serializable bean of per-region values: customer and emergency phone strings, a distance unit
 * string, and three integer lengths for phone numbers, VINs and zip codes. Getters and setters
 * copy values in and out without checks.
 */
package com.talrevia.mymazda.models.config;

import java.io.Serializable;

public class SDMRegionConfigModel implements Serializable {
    private String customerPhone;
    private String distanceUnit;
    private String emergencyPhone;
    /**
     * The three int lengths default to 0 when never set, so a caller comparing an input length
     * against them sees 0 rather than a missing value.
     */
    private int phoneNumberLength;
    private int vinLength;
    private int zipCodeLength;

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public int getPhoneNumberLength() {
        return phoneNumberLength;
    }

    public int getVinLength() {
        return vinLength;
    }

    public int getZipCodeLength() {
        return zipCodeLength;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public void setPhoneNumberLength(int phoneNumberLength) {
        this.phoneNumberLength = phoneNumberLength;
    }

    public void setVinLength(int vinLength) {
        this.vinLength = vinLength;
    }

    public void setZipCodeLength(int zipCodeLength) {
        this.zipCodeLength = zipCodeLength;
    }
}
