/*
 * Adds a VIN registration status to the shared base response: an initial enrolment flag, a vehicle
 * type string and a registration flag. Both flags are ints that default to 0, so an object whose
 * flags are never set reads as registration not required and not registered.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMVehicleRegisterStatusResponse extends SDMBaseResponse {

    /** 初期登録フラグ 0：VIN登録不要 1:VIN登録要 */
    private int activeEnrollInitial;

    /** 車種区分 */
    private String vehicleType;

    /** VIN登録状態フラグ 0:未登録 1:登録済 */
    private int vinRegistStatus;

    public int getActiveEnrollInitial() {
        return activeEnrollInitial;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public int getVinRegistStatus() {
        return vinRegistStatus;
    }

    public void setActiveEnrollInitial(int activeEnrollInitial) {
        this.activeEnrollInitial = activeEnrollInitial;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVinRegistStatus(int vinRegistStatus) {
        this.vinRegistStatus = vinRegistStatus;
    }
}
