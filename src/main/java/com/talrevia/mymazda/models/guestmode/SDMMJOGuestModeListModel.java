/*
 * Serializable entry for one vehicle in the guest-mode list response, holding raw string fields
 * plus two derived display names. getCarlineName builds a title from modelName and bodyType, and
 * getSecondLineName picks bodyType or falls back to fuelName; both return an empty string rather
 * than null.
 */
package com.talrevia.mymazda.models.guestmode;

import android.text.TextUtils;

import java.io.Serializable;

public class SDMMJOGuestModeListModel implements Serializable {
    private String bodyType;
    private String freePickerItem;
    private String fuelName;
    private String jellybeansFileName;
    private String modelCode4;
    private String modelName;
    private String modelYear;
    private String vehicleType;

    public String getBodyType() {
        return bodyType;
    }

    /**
     * Takes modelName when non-empty, else "". If it equals the unspaced model literal, ignoring
     * case, it becomes the spaced literal; then a result equal to the spaced literal, ignoring
     * case, gets a space and bodyType appended when bodyType is non-empty. A spaced name given in
     * another case keeps that case. Any other name is returned as is, with no body type added.
     */
    public String getCarlineName() {
        String result = "";

        if (!TextUtils.isEmpty(modelName)) {
            result = modelName;

            if (result.equalsIgnoreCase("MAZDA3")) {
                result = "MAZDA 3";
            }
        }

        if (result.equalsIgnoreCase("MAZDA 3") && !TextUtils.isEmpty(bodyType)) {
            result = result + " " + bodyType;
        }

        return result;
    }

    public String getFreePickerItem() {
        return freePickerItem;
    }

    public String getFuelName() {
        return fuelName;
    }

    public String getJellybeansFileName() {
        return jellybeansFileName;
    }

    public String getModelCode4() {
        return modelCode4;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelYear() {
        return modelYear;
    }

    /**
     * Returns bodyType when non-empty, else fuelName when non-empty, else "", so an empty bodyType
     * never hides a fuelName.
     */
    public String getSecondLineName() {
        if (!TextUtils.isEmpty(this.bodyType)) {
            return bodyType;
        } else if (!TextUtils.isEmpty(fuelName)) {
            return fuelName;
        }

        return "";
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public void setFreePickerItem(String freePickerItem) {
        this.freePickerItem = freePickerItem;
    }

    public void setFuelName(String fuelName) {
        this.fuelName = fuelName;
    }

    public void setJellybeansFileName(String jellybeansFileName) {
        this.jellybeansFileName = jellybeansFileName;
    }

    public void setModelCode4(String modelCode4) {
        this.modelCode4 = modelCode4;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
