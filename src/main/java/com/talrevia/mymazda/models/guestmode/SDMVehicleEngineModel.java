/*
 * Serializable engine description that groups a drive train, a fuel model and a transmission model
 * with display strings, an MSC code list, and numeric gears and order. It serves as the engine of
 * SDMVehicleModel, whose isEVVehicle reads the fuel model here. Every member is a plain accessor,
 * so nested models and the list stay null until set.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;
import java.util.List;

public class SDMVehicleEngineModel implements Serializable {
    /**
     * Stored as a string, like horsePower and emissions, so nothing here does arithmetic or unit
     * handling on these values.
     */
    private String accelleration;
    private String description;
    private SDMDriveTrainModel driveTrain;
    private String emissions;
    /**
     * Must be non-null, together with this engine, for SDMVehicleModel.isEVVehicle to return true.
     */
    private SDMVehicleEngineFuelModel fuel;
    private String fullDescription;
    /**
     * gears and order are primitives and read as 0 when never set.
     */
    private int gears;
    private String horsePower;
    private String id;
    private String imageUrl;
    /**
     * The list reference is stored and returned as is, so changes a caller makes through
     * getMscList show up in this object.
     */
    private List<String> mscList;
    private int order;
    private SDMVehicleTransmissionModel transmission;

    public String getAccelleration() {
        return accelleration;
    }

    public String getDescription() {
        return description;
    }

    public SDMDriveTrainModel getDriveTrain() {
        return driveTrain;
    }

    public String getEmissions() {
        return emissions;
    }

    public SDMVehicleEngineFuelModel getFuel() {
        return fuel;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public int getGears() {
        return gears;
    }

    public String getHorsePower() {
        return horsePower;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getMscList() {
        return mscList;
    }

    public int getOrder() {
        return order;
    }

    public SDMVehicleTransmissionModel getTransmission() {
        return transmission;
    }

    public void setAccelleration(String accelleration) {
        this.accelleration = accelleration;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDriveTrain(SDMDriveTrainModel driveTrain) {
        this.driveTrain = driveTrain;
    }

    public void setEmissions(String emissions) {
        this.emissions = emissions;
    }

    public void setFuel(SDMVehicleEngineFuelModel fuel) {
        this.fuel = fuel;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public void setGears(int gears) {
        this.gears = gears;
    }

    public void setHorsePower(String horsePower) {
        this.horsePower = horsePower;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMscList(List<String> mscList) {
        this.mscList = mscList;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTransmission(SDMVehicleTransmissionModel transmission) {
        this.transmission = transmission;
    }
}
