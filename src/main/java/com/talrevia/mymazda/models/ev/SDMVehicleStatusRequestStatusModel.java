/*
 * Serializable bean carrying two int result codes, one for the EV status request and one for the
 * vehicle status request. Because both fields are primitives, each reads 0 when never set, and
 * nothing here tells an unset 0 from a real 0 result.
 */
package com.talrevia.mymazda.models.ev;

import java.io.Serializable;

public class SDMVehicleStatusRequestStatusModel implements Serializable {
    private int evVehicleStatusRequestResult;
    private int vehicleStatusRequestResult;

    public int getEvVehicleStatusRequestResult() {
        return this.evVehicleStatusRequestResult;
    }

    public int getVehicleStatusRequestResult() {
        return this.vehicleStatusRequestResult;
    }

    public void setEvVehicleStatusRequestResult(int evVehicleStatusRequestResult) {
        this.evVehicleStatusRequestResult = evVehicleStatusRequestResult;
    }

    public void setVehicleStatusRequestResult(int vehicleStatusRequestResult) {
        this.vehicleStatusRequestResult = vehicleStatusRequestResult;
    }
}
