/*
 * Serializable detail record for one guest-mode vehicle, carried as resultData of the guest-mode
 * detail response. Almost every member is a plain accessor over a raw field; the exception is
 * getRemoteEngineStartFlgInt, which turns the string flag into an int with a fallback of 2, so
 * callers can branch on an int without handling parse errors themselves.
 */
package com.talrevia.mymazda.models.guestmode;

import android.text.TextUtils;

import java.io.Serializable;

public class SDMMJOGuestModeDetailModel implements Serializable {
    private String carlineCode;
    /**
     * econnectType and vehicleType are primitives and read as 0 when never set.
     */
    private int econnectType;
    private String engineInformation;
    private String exteriorColorName;
    private String gradeName;
    private String imageFileURL;
    private String interiorColorName;
    private String modelCode64;
    private String modelName;
    private String modelNameShort;
    private String modelYear;
    /**
     * Kept as a string as received; read it through getRemoteEngineStartFlgInt when an int is
     * needed.
     */
    private String remoteEngineStartFlg;
    private String transmissionName;
    private String transmissionType;
    private String trimName;
    private int vehicleType;

    public String getCarlineCode() {
        return carlineCode;
    }

    public int getEconnectType() {
        return econnectType;
    }

    public String getEngineInformation() {
        return engineInformation;
    }

    public String getExteriorColorName() {
        return exteriorColorName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getImageFileURL() {
        return imageFileURL;
    }

    public String getInteriorColorName() {
        return interiorColorName;
    }

    public String getModelCode64() {
        return modelCode64;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNameShort() {
        return modelNameShort;
    }

    public String getModelYear() {
        return modelYear;
    }

    public String getRemoteEngineStartFlg() {
        return remoteEngineStartFlg;
    }

    /**
     * Parses the flag as a decimal int, falling back to 2 for null, empty or unparsable text. For
     * example "1" gives 1; "" and null skip the parse and give 2; " 1" or "Y" make parseInt throw
     * NumberFormatException, which is caught, printed and also gives 2.
     */
    public int getRemoteEngineStartFlgInt() {
        try {
            // TextUtils.isEmpty is true for both null and zero length, so parseInt is never handed
            // null here.
            if (!TextUtils.isEmpty(remoteEngineStartFlg)) {
                return Integer.parseInt(remoteEngineStartFlg);
            }
        } catch (Exception e) {
            // The exception is only printed to standard error and then swallowed, so the method
            // still reaches the fallback return.
            e.printStackTrace();
        }

        return 2;
    }

    public String getTransmissionName() {
        return transmissionName;
    }

    public String getTransmissionType() {
        return transmissionType;
    }

    public String getTrimName() {
        return trimName;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setCarlineCode(String carlineCode) {
        this.carlineCode = carlineCode;
    }

    public void setEconnectType(int econnectType) {
        this.econnectType = econnectType;
    }

    public void setEngineInformation(String engineInformation) {
        this.engineInformation = engineInformation;
    }

    public void setExteriorColorName(String exteriorColorName) {
        this.exteriorColorName = exteriorColorName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setImageFileURL(String imageFileURL) {
        this.imageFileURL = imageFileURL;
    }

    public void setInteriorColorName(String interiorColorName) {
        this.interiorColorName = interiorColorName;
    }

    public void setModelCode64(String modelCode64) {
        this.modelCode64 = modelCode64;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelNameShort(String modelNameShort) {
        this.modelNameShort = modelNameShort;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public void setRemoteEngineStartFlg(String remoteEngineStartFlg) {
        this.remoteEngineStartFlg = remoteEngineStartFlg;
    }

    public void setTransmissionName(String transmissionName) {
        this.transmissionName = transmissionName;
    }

    public void setTransmissionType(String transmissionType) {
        this.transmissionType = transmissionType;
    }

    public void setTrimName(String trimName) {
        this.trimName = trimName;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }
}
