/*
 * Serializable wrapper around one double, SocEcmAEst, which stays 0.0 until set and is passed
 * through unchanged.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMVehicleBatteryStatus implements Serializable {

    private double SocEcmAEst;

    public double getSocEcmAEst() {
        return this.SocEcmAEst;
    }

    public void setSocEcmAEst(double socEcmAEst) {
        this.SocEcmAEst = socEcmAEst;
    }
}
