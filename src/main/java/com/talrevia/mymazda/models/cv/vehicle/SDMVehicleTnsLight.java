/*
 * Holds three int readings for lamp and light switch state as a plain Serializable bean. The
 * setters store values unchanged, each field reads 0 until set, and there is no further logic
 * here.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMVehicleTnsLight implements Serializable {

    private int LghtSwState;
    private int LightCombiSWMode;
    private int TnsLamp;

    public int getLghtSwState() {
        return LghtSwState;
    }

    public int getLightCombiSWMode() {
        return LightCombiSWMode;
    }

    public int getTnsLamp() {
        return TnsLamp;
    }

    public void setLghtSwState(int lghtSwState) {
        LghtSwState = lghtSwState;
    }

    public void setLightCombiSWMode(int lightCombiSWMode) {
        LightCombiSWMode = lightCombiSWMode;
    }

    public void setTnsLamp(int tnsLamp) {
        TnsLamp = tnsLamp;
    }
}
