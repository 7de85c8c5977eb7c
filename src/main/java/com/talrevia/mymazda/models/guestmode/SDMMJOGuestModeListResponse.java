/*
 * Response that extends SDMBaseResponse with the guest-mode vehicle list in resultData, a vin
 * library, a list of two-door two-seater keywords and a vehicleTypes value. All four are null
 * until set, and the lists are returned by reference.
 */
package com.talrevia.mymazda.models.guestmode;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMMJOGuestModeListResponse extends SDMBaseResponse {
    private List<SDMMJOGuestModeListModel> resultData;
    private List<String> twoDoorTwoSeaterVehicleTypeKeywords;
    /**
     * Unlike its neighbours this is a single string rather than a list, and nothing here splits or
     * parses it.
     */
    private String vehicleTypes;
    private List<SDMMJOGuestModeVinModel> vinLibrary;

    public List<SDMMJOGuestModeListModel> getResultData() {
        return resultData;
    }

    public List<String> getTwoDoorTwoSeaterVehicleTypeKeywords() {
        return twoDoorTwoSeaterVehicleTypeKeywords;
    }

    public String getVehicleTypes() {
        return vehicleTypes;
    }

    public List<SDMMJOGuestModeVinModel> getVinLibrary() {
        return vinLibrary;
    }

    public void setResultData(List<SDMMJOGuestModeListModel> resultData) {
        this.resultData = resultData;
    }

    public void setTwoDoorTwoSeaterVehicleTypeKeywords(List<String> twoDoorTwoSeaterVehicleTypeKeywords) {
        this.twoDoorTwoSeaterVehicleTypeKeywords = twoDoorTwoSeaterVehicleTypeKeywords;
    }

    public void setVehicleTypes(String vehicleTypes) {
        this.vehicleTypes = vehicleTypes;
    }

    public void setVinLibrary(List<SDMMJOGuestModeVinModel> vinLibrary) {
        this.vinLibrary = vinLibrary;
    }
}
