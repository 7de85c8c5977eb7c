/*
 * Carries a vehicle type reply on top of SDMBaseResponse: two int results and a string result
 * code, stored and returned unchanged. The ints read 0 and resultCode reads null when absent, so a
 * 0 cannot be told apart from a missing value.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMVehicleTypeResponse extends SDMBaseResponse {

    private int distributorCheckResult;
    private String resultCode;
    private int vehicleType;

    public int getDistributorCheckResult() {
        return distributorCheckResult;
    }

    public String getResultCode() {
        return resultCode;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setDistributorCheckResult(int distributorCheckResult) {
        this.distributorCheckResult = distributorCheckResult;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }
}
