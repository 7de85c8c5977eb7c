/*
 * Holds the three geofence settings, speed, area and curfew, as plain ints. Each one defaults to 0
 * until set, and nothing here checks the values.
 */
package com.talrevia.mymazda.models.services;

import java.io.Serializable;

public class SDMGeofenceSettingModel implements Serializable {
    private int speedFlag;
    private int areaFlag;
    private int curfewFlag;

    public int getAreaFlag() {
        return areaFlag;
    }

    public int getCurfewFlag() {
        return curfewFlag;
    }

    public int getSpeedFlag() {
        return speedFlag;
    }

    public void setAreaFlag(int areaFlag) {
        this.areaFlag = areaFlag;
    }

    public void setCurfewFlag(int curfewFlag) {
        this.curfewFlag = curfewFlag;
    }

    public void setSpeedFlag(int speedFlag) {
        this.speedFlag = speedFlag;
    }
}
