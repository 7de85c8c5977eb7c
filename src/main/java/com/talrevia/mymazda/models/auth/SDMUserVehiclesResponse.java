/*
 * Response listing a user's vehicles as SDMUserVehicleItem entries, on top of the SDMBaseResponse
 * fields, with a separate count and status.
 */
package com.talrevia.mymazda.models.auth;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.io.Serializable;
import java.util.List;

public class SDMUserVehiclesResponse extends SDMBaseResponse implements Serializable {
    /**
     * count is kept as a string and is not compared with the size of vehicles, so the two can
     * disagree. vehicles is null unless it is set.
     */
    private String count;
    private String status;
    private List<SDMUserVehicleItem> vehicles;

    public String getCount() {
        return count;
    }

    public String getStatus() {
        return status;
    }

    public List<SDMUserVehicleItem> getVehicles() {
        return vehicles;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVehicles(List<SDMUserVehicleItem> vehicles) {
        this.vehicles = vehicles;
    }
}
