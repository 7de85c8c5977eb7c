/*
 * Adds a list of roadside request items to the base response. The list is returned as stored, so
 * callers share it and can modify it.
 */
package com.talrevia.mymazda.models.roadside;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMRoadsideResponse extends SDMBaseResponse {

    private List<SDMRoadsideItem> requests;

    public List<SDMRoadsideItem> getRequests() {
        return requests;
    }

    public void setRequests(List<SDMRoadsideItem> requests) {
        this.requests = requests;
    }
}
