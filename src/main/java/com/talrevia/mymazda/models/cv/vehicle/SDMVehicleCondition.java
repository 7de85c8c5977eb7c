/*
 * Holds one int, PwSavMode, which SDMVehicleAlertInfo.isPowerSavingMode reads as on only when it
 * is exactly 1.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMVehicleCondition implements Serializable {

    private int PwSavMode;

    public int getPwSavMode() {
        return this.PwSavMode;
    }

    public void setPwSavMode(int pwSavMode) {
        this.PwSavMode = pwSavMode;
    }
}
