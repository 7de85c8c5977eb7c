/*
 * Holds three nullable Integer hazard flags; SDMRemotePermissionInfo reads carFinder for
 * isHazardOnPermitted and hazardOff for isHazardOffPermitted.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMRemotePermissionHazard implements Serializable {
    private Integer carFinder;
    private Integer hazardOff;
    /**
     * No permission check in SDMRemotePermissionInfo reads hazardOffCancel, so setting it changes
     * neither hazard result.
     */
    private Integer hazardOffCancel;

    public Integer getCarFinder() {
        return carFinder;
    }

    public Integer getHazardOff() {
        return hazardOff;
    }

    public Integer getHazardOffCancel() {
        return hazardOffCancel;
    }

    public void setCarFinder(Integer carFinder) {
        this.carFinder = carFinder;
    }

    public void setHazardOff(Integer hazardOff) {
        this.hazardOff = hazardOff;
    }

    public void setHazardOffCancel(Integer hazardOffCancel) {
        this.hazardOffCancel = hazardOffCancel;
    }
}
