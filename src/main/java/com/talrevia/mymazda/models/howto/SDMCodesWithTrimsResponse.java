/*
 * Carries the reply that lists vehicles by year, where each year holds models and each model holds
 * trims. It also carries a status string, a last-change timestamp and vehicle-type data, adding
 * these fields to SDMBaseResponse and only storing what is set.
 */
package com.talrevia.mymazda.models.howto;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMCodesWithTrimsResponse extends SDMBaseResponse {
    /**
     * A primitive long, so a reply without this field reads as 0 rather than null.
     */
    private long lastchangetime;
    private String status;
    /**
     * Nothing here reads these keywords; they are returned as stored and may be null.
     */
    private List<String> twoDoorTwoSeaterVehicleTypeKeywords;
    private String vehicleTypes;
    private List<SDMCodesWithTrimsVehicle> vehicles;

    public long getLastchangetime() {
        return lastchangetime;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getTwoDoorTwoSeaterVehicleTypeKeywords() {
        return twoDoorTwoSeaterVehicleTypeKeywords;
    }

    public String getVehicleTypes() {
        return vehicleTypes;
    }

    public List<SDMCodesWithTrimsVehicle> getVehicles() {
        return vehicles;
    }

    public void setLastchangetime(long lastchangetime) {
        this.lastchangetime = lastchangetime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTwoDoorTwoSeaterVehicleTypeKeywords(List<String> twoDoorTwoSeaterVehicleTypeKeywords) {
        this.twoDoorTwoSeaterVehicleTypeKeywords = twoDoorTwoSeaterVehicleTypeKeywords;
    }

    public void setVehicleTypes(String vehicleTypes) {
        this.vehicleTypes = vehicleTypes;
    }

    public void setVehicles(List<SDMCodesWithTrimsVehicle> vehicles) {
        this.vehicles = vehicles;
    }
}
