/*
 * Reply that carries the list of vehicle-removal reasons on top of SDMBaseResponse. The list is
 * null until set and is returned as stored.
 */
package com.talrevia.mymazda.models.junction;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMRemoveVehicleReasonResponse extends SDMBaseResponse {
    private List<SDMRemoveVehicleReasonModel> reasonList;

    public List<SDMRemoveVehicleReasonModel> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<SDMRemoveVehicleReasonModel> reasonList) {
        this.reasonList = reasonList;
    }
}
