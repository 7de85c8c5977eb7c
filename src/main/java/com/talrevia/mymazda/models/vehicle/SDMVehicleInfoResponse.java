/*
 * Wraps a vehicle-info reply: a status string and one SDMVehicleInfoItem on top of
 * SDMBaseResponse. Being Serializable, the reply and its nested item can be passed in an Intent.
 */
package com.talrevia.mymazda.models.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.io.Serializable;

public class SDMVehicleInfoResponse extends SDMBaseResponse implements Serializable {

    private String status;
    private SDMVehicleInfoItem vehicle;

    public String getStatus() {
        return status;
    }

    public SDMVehicleInfoItem getVehicle() {
        return vehicle;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVehicle(SDMVehicleInfoItem vehicle) {
        this.vehicle = vehicle;
    }
}
