/*
 * Holds descriptive vehicle details as nineteen independent strings: codes and names for carline,
 * grade, colours, model and transmission, plus engine text, model year, trim and two file
 * references. Nothing validates, derives or defaults a value, so each getter returns exactly what
 * its setter last stored, null included. Code and name pairs are not kept in step, and setting one
 * leaves the other as it was.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * renaming a field changes that value, and instances serialized before the change then cannot be
 * read back.
 */
public class SDMVehicleOtherInfo implements Serializable {

    private String carlineCode;
    private String carlineName;
    private String engineCode;
    private String engineInformation;
    private String exteriorColorCode;
    private String exteriorColorName;
    private String gradeCode;
    private String gradeName;
    /**
     * Kept as a plain string; nothing in this class checks its form.
     */
    private String imageFileURL;
    private String interiorColorCode;
    private String interiorColorName;
    /**
     * Only a name is stored, with no path, and this class does no lookup of the file.
     */
    private String jellybeansFileName;
    /**
     * modelCode and modelCode4 are separate fields with no link, so setting one does not update
     * the other.
     */
    private String modelCode;
    private String modelCode4;
    private String modelName;
    /**
     * The year is held as text; no numeric parsing or range check happens here.
     */
    private String modelYear;
    private String transmissionName;
    /**
     * Set independently of transmissionName, in the same way as the code and name pairs.
     */
    private String transmissionType;
    private String trimName;

    public String getCarlineCode() {
        return carlineCode;
    }

    public String getCarlineName() {
        return carlineName;
    }

    public String getEngineCode() {
        return engineCode;
    }

    public String getEngineInformation() {
        return engineInformation;
    }

    public String getExteriorColorCode() {
        return exteriorColorCode;
    }

    public String getExteriorColorName() {
        return exteriorColorName;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getImageFileURL() {
        return imageFileURL;
    }

    public String getInteriorColorCode() {
        return interiorColorCode;
    }

    public String getInteriorColorName() {
        return interiorColorName;
    }

    public String getJellybeansFileName() {
        return jellybeansFileName;
    }

    public String getModelCode() {
        return modelCode;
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

    public String getTransmissionName() {
        return transmissionName;
    }

    public String getTransmissionType() {
        return transmissionType;
    }

    public String getTrimName() {
        return trimName;
    }

    public void setCarlineCode(String carlineCode) {
        this.carlineCode = carlineCode;
    }

    public void setCarlineName(String carlineName) {
        this.carlineName = carlineName;
    }

    public void setEngineCode(String engineCode) {
        this.engineCode = engineCode;
    }

    public void setEngineInformation(String engineInformation) {
        this.engineInformation = engineInformation;
    }

    public void setExteriorColorCode(String exteriorColorCode) {
        this.exteriorColorCode = exteriorColorCode;
    }

    public void setExteriorColorName(String exteriorColorName) {
        this.exteriorColorName = exteriorColorName;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setImageFileURL(String imageFileURL) {
        this.imageFileURL = imageFileURL;
    }

    public void setInteriorColorCode(String interiorColorCode) {
        this.interiorColorCode = interiorColorCode;
    }

    public void setInteriorColorName(String interiorColorName) {
        this.interiorColorName = interiorColorName;
    }

    public void setJellybeansFileName(String jellybeansFileName) {
        this.jellybeansFileName = jellybeansFileName;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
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

    public void setTransmissionName(String transmissionName) {
        this.transmissionName = transmissionName;
    }

    public void setTransmissionType(String transmissionType) {
        this.transmissionType = transmissionType;
    }

    public void setTrimName(String trimName) {
        this.trimName = trimName;
    }
}
