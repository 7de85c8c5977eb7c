/*
 * Pair of int flags, primaryFlag and vinRegistStatus, both 0 until set. SDMVehicleBaseInfoResponse
 * carries a list of these in vehicleFlags.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMVehicleFlagModel implements Serializable {

    private int primaryFlag;
    private int vinRegistStatus;

    public int getPrimaryFlag() {
        return this.primaryFlag;
    }

    public int getVinRegistStatus() {
        return this.vinRegistStatus;
    }

    public void setPrimaryFlag(int primaryFlag) {
        this.primaryFlag = primaryFlag;
    }

    public void setVinRegistStatus(int vinRegistStatus) {
        this.vinRegistStatus = vinRegistStatus;
    }
}
