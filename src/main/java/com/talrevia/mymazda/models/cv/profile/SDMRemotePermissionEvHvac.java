/*
 * Holds two nullable Integer flags that SDMRemotePermissionInfo's isHvacOnPermitted and
 * isHvacOffPermitted read through its eConnectRemoteHvac field.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMRemotePermissionEvHvac implements Serializable {
    /**
     * 0 denies the matching action; null or any nonzero value permits it.
     */
    private Integer airConditioningOff;
    private Integer airConditioningOn;

    public Integer getAirConditioningOff() {
        return airConditioningOff;
    }

    public Integer getAirConditioningOn() {
        return airConditioningOn;
    }

    public void setAirConditioningOff(Integer airConditioningOff) {
        this.airConditioningOff = airConditioningOff;
    }

    public void setAirConditioningOn(Integer airConditioningOn) {
        this.airConditioningOn = airConditioningOn;
    }
}
