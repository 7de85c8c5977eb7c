/*
 * Top of the PlusB branch; SDMEVStatusModel checks it and its vehicle info for null before reading
 * charge or HVAC data.
 */
package com.talrevia.mymazda.models.ev;

import java.io.Serializable;

public class SDMPlusBInformation implements Serializable {
    private SDMPlusBVehicleInfo VehicleInfo;

    public SDMPlusBVehicleInfo getVehicleInfo() {
        return VehicleInfo;
    }

    public void setVehicleInfo(SDMPlusBVehicleInfo vehicleInfo) {
        VehicleInfo = vehicleInfo;
    }
}
