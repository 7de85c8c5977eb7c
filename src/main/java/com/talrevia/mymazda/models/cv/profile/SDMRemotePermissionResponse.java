/*
 * Carries a vehicle's permission data on top of SDMBaseResponse: a remote-control block, an
 * SDMSvtPermissionInfo block, a geofence block, and the two scalar values hybridNavi and
 * optionService.
 */
package com.talrevia.mymazda.models.cv.profile;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMRemotePermissionResponse extends SDMBaseResponse {

    private Integer hybridNavi;
    /**
     * optionService is a primitive int, so it reads 0 when never set, while hybridNavi reads null.
     * Callers therefore cannot tell an absent optionService from 0.
     */
    private int optionService;
    /**
     * remoteControl may be null. Its is*Permitted checks treat missing flags as permitted, but
     * callers must null-check this field before calling them.
     */
    private SDMRemotePermissionInfo remoteControl;
    private SDMSvtPermissionInfo svtControl;
    private SDMGeofencePermissionInfo geofenceControl;

    public SDMGeofencePermissionInfo getGeofenceControl() {
        return geofenceControl;
    }

    public Integer getHybridNavi() {
        return hybridNavi;
    }

    public int getOptionService() {
        return optionService;
    }

    public SDMRemotePermissionInfo getRemoteControl() {
        return remoteControl;
    }

    public SDMSvtPermissionInfo getSvtControl() {
        return svtControl;
    }

    public void setGeofenceControl(SDMGeofencePermissionInfo geofenceControl) {
        this.geofenceControl = geofenceControl;
    }

    public void setHybridNavi(Integer hybridNavi) {
        this.hybridNavi = hybridNavi;
    }

    public void setOptionService(int optionService) {
        this.optionService = optionService;
    }

    public void setRemoteControl(SDMRemotePermissionInfo remoteControl) {
        this.remoteControl = remoteControl;
    }

    public void setSvtControl(SDMSvtPermissionInfo svtControl) {
        this.svtControl = svtControl;
    }
}
