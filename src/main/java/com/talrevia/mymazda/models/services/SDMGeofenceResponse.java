/*
 * Response body listing geofence service settings. It adds a single list to SDMBaseResponse, and
 * the list is null until set.
 */
package com.talrevia.mymazda.models.services;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMGeofenceResponse extends SDMBaseResponse {
    private List<SDMGeofenceServiceModel> geofenceSettings;

    public List<SDMGeofenceServiceModel> getGeofenceSettings() {
        return geofenceSettings;
    }

    public void setGeofenceSettings(List<SDMGeofenceServiceModel> geofenceSettings) {
        this.geofenceSettings = geofenceSettings;
    }

}
