/*
 * Holds the Ig vehicle info block; SDMEVStatusModel.getIgChargeInfo walks through it to reach the
 * charge scheduling data.
 */
package com.talrevia.mymazda.models.ev;

import java.io.Serializable;

public class SDMIgInformation implements Serializable {
    private SDMIgVehicleInfo VehicleInfo;

    public SDMIgVehicleInfo getVehicleInfo() {
        return VehicleInfo;
    }

    public void setVehicleInfo(SDMIgVehicleInfo vehicleInfo) {
        VehicleInfo = vehicleInfo;
    }
}
