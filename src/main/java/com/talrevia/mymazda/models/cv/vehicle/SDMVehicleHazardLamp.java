/*
 * Holds a single int HazardSw, 0 until set, and is carried by SDMVehicleAlertInfo.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMVehicleHazardLamp implements Serializable {

    private int HazardSw;

    public int getHazardSw() {
        return this.HazardSw;
    }

    public void setHazardSw(int hazardSw) {
        this.HazardSw = hazardSw;
    }
}
