/*
 * Response that extends SDMBaseResponse with a list of carline models and three string lists. The
 * accessors store and return the list references as given, with no copying, defaulting or null
 * checks.
 */
package com.talrevia.mymazda.models.guestmode;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMCarlineInformationResponse extends SDMBaseResponse {
    /**
     * Each carline entry carries its own list of body variants, so walking the full data means
     * iterating this list and then each entry's bodies.
     */
    private List<SDMVehicleCarlineModel> carlines;
    /**
     * Null until set, like the other lists here, so callers iterating any of them must guard
     * against null.
     */
    private List<String> pphevVehicles;
    private List<String> rexVehicles;
    private List<String> twoDoorTwoSeaterVehicleTypeKeywords;

    public List<SDMVehicleCarlineModel> getCarlines() {
        return carlines;
    }

    public List<String> getPphevVehicles() {
        return pphevVehicles;
    }

    public List<String> getRexVehicles() {
        return rexVehicles;
    }

    public List<String> getTwoDoorTwoSeaterVehicleTypeKeywords() {
        return twoDoorTwoSeaterVehicleTypeKeywords;
    }

    public void setCarlines(List<SDMVehicleCarlineModel> carlines) {
        this.carlines = carlines;
    }

    public void setPphevVehicles(List<String> pphevVehicles) {
        this.pphevVehicles = pphevVehicles;
    }

    public void setRexVehicles(List<String> rexVehicles) {
        this.rexVehicles = rexVehicles;
    }

    public void setTwoDoorTwoSeaterVehicleTypeKeywords(List<String> twoDoorTwoSeaterVehicleTypeKeywords) {
        this.twoDoorTwoSeaterVehicleTypeKeywords = twoDoorTwoSeaterVehicleTypeKeywords;
    }
}
