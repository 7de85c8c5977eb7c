/*
 * Extends the base response with a list of setting-and-times models; the list is stored as given
 * and stays null until it is set.
 */
package com.talrevia.mymazda.models.services;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMSVTServiceResponse extends SDMBaseResponse {

    private List<SDMSVTServiceModel> igonSettings;

    public List<SDMSVTServiceModel> getIgonSettings() {
        return igonSettings;
    }


    public void setIgonSettings(List<SDMSVTServiceModel> igonSettings) {
        this.igonSettings = igonSettings;
    }
}
