/*
 * Serializable holder of two int codes, EngineState and PowerControlStatus, each 0 until set, with
 * no meaning given to their values in this class.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMVehicleElectricalInfo implements Serializable {

    private int EngineState;
    private int PowerControlStatus;

    public int getEngineState() {
        return this.EngineState;
    }

    public int getPowerControlStatus() {
        return this.PowerControlStatus;
    }

    public void setEngineState(int engineState) {
        this.EngineState = engineState;
    }

    public void setPowerControlStatus(int powerControlStatus) {
        this.PowerControlStatus = powerControlStatus;
    }
}
