/*
 * Response body that adds to SDMBaseResponse a result code, two int flags and two lists, one of
 * SDMVehicleBaseInfo records and one of SDMVehicleFlagModel records. Accessors store and return
 * the lists by reference without copying, and both lists stay null until set.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMVehicleBaseInfoResponse extends SDMBaseResponse {

    /**
     * Primitive ints, so activeEnrollInitial and requestRSAFlag read 0 when never set.
     */
    private int activeEnrollInitial;
    private int requestRSAFlag;
    private String resultCode;
    private List<SDMVehicleBaseInfo> vecBaseInfos;
    private List<SDMVehicleFlagModel> vehicleFlags;

    public int getActiveEnrollInitial() {
        return this.activeEnrollInitial;
    }

    public int getRequestRSAFlag() {
        return this.requestRSAFlag;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public List<SDMVehicleBaseInfo> getVecBaseInfos() {
        return this.vecBaseInfos;
    }

    public List<SDMVehicleFlagModel> getVehicleFlags() {
        return this.vehicleFlags;
    }

    public void setActiveEnrollInitial(int activeEnrollInitial) {
        this.activeEnrollInitial = activeEnrollInitial;
    }

    public void setRequestRSAFlag(int requestRSAFlag) {
        this.requestRSAFlag = requestRSAFlag;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * No check ties the size or order of this list to vehicleFlags.
     */
    public void setVecBaseInfos(List<SDMVehicleBaseInfo> list) {
        this.vecBaseInfos = list;
    }

    public void setVehicleFlags(List<SDMVehicleFlagModel> list) {
        this.vehicleFlags = list;
    }
}
