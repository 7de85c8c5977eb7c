/*
 * Holds engineOff and engineOn as nullable Integers. SDMRemotePermissionInfo keeps an instance as
 * remoteHvac, but its HVAC permission checks read eConnectRemoteHvac instead.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMRemotePermissionHvac implements Serializable {
    private Integer engineOff;
    private Integer engineOn;

    public Integer getEngineOff() {
        return engineOff;
    }

    public Integer getEngineOn() {
        return engineOn;
    }

    public void setEngineOff(Integer engineOff) {
        this.engineOff = engineOff;
    }

    public void setEngineOn(Integer engineOn) {
        this.engineOn = engineOn;
    }
}
