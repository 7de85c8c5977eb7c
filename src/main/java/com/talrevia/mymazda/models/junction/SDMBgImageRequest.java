/*
 * Bundles the engine type, platform type and vehicle type strings that say which background images
 * are wanted. All three start null and are only stored and returned.
 */
package com.talrevia.mymazda.models.junction;

import java.io.Serializable;

public class SDMBgImageRequest implements Serializable {

    private String engineType, platformType, vehicleType;

    public String getEngineType() {
        return engineType;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
