/*
 * Holds a vehicle-status push notification settings reply and adds thirteen notify values and a
 * save flag to the base response fields. Each value is a nullable Integer that the setters store
 * as given. Every getter replaces a missing value with a default, so callers of the getters never
 * see null. The raw null is still kept, and isSupportPowerSaveMode reads it directly to tell
 * whether the power-save value was supplied at all.
 */
package com.talrevia.mymazda.models.cv.profile;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMVehicleStatusPushSettingResponse extends SDMBaseResponse {
    /**
     * A null field means the value was never set or was set to null. It stays null here rather
     * than being defaulted, so the absence can still be detected.
     */
    private Integer aftercoolingNotify;
    private Integer airconTemperatureNotify;
    private Integer forgotPlugNotify;
    private Integer fullChargeNotify;
    private Integer lightHazardNotify;
    private Integer openDoorNotify;
    private Integer openHoodNotify;
    private Integer powerSaveModeNotify;
    private Integer praiseNotify;
    private Integer quickChargeNotify;
    private Integer remoteControlNotify;
    private Integer settingSaveFlag;
    private Integer timerChargeNotify;
    private Integer unlockDoorNotify;

    /**
     * Returns the stored value, or 1 when it is null. Each notify getter below follows the same
     * pattern with the same default of 1.
     */
    public Integer getAftercoolingNotify() {
        if (this.aftercoolingNotify != null) {
            return this.aftercoolingNotify;
        }
        return Integer.valueOf(1);
    }

    public Integer getAirconTemperatureNotify() {
        if (this.airconTemperatureNotify != null) {
            return this.airconTemperatureNotify;
        }
        return Integer.valueOf(1);
    }

    public Integer getForgotPlugNotify() {
        if (this.forgotPlugNotify != null) {
            return this.forgotPlugNotify;
        }
        return Integer.valueOf(1);
    }

    public Integer getFullChargeNotify() {
        if (this.fullChargeNotify != null) {
            return this.fullChargeNotify;
        }
        return Integer.valueOf(1);
    }

    public Integer getLightHazardNotify() {
        if (this.lightHazardNotify != null) {
            return this.lightHazardNotify;
        }
        return Integer.valueOf(1);
    }

    public Integer getOpenDoorNotify() {
        if (this.openDoorNotify != null) {
            return this.openDoorNotify;
        }
        return Integer.valueOf(1);
    }

    public Integer getOpenHoodNotify() {
        if (this.openHoodNotify != null) {
            return this.openHoodNotify;
        }
        return Integer.valueOf(1);
    }

    /**
     * Through this getter a missing value reads as 1, the same as a stored 1, so use
     * isSupportPowerSaveMode to tell the two apart.
     */
    public Integer getPowerSaveModeNotify() {
        if (this.powerSaveModeNotify != null) {
            return this.powerSaveModeNotify;
        }
        return Integer.valueOf(1);
    }

    public Integer getPraiseNotify() {
        if (this.praiseNotify != null) {
            return this.praiseNotify;
        }
        return Integer.valueOf(1);
    }

    public Integer getQuickChargeNotify() {
        if (this.quickChargeNotify != null) {
            return this.quickChargeNotify;
        }
        return Integer.valueOf(1);
    }

    public Integer getRemoteControlNotify() {
        if (this.remoteControlNotify != null) {
            return this.remoteControlNotify;
        }
        return Integer.valueOf(1);
    }

    /**
     * Unlike the notify getters, a null save flag falls back to 0, not 1.
     */
    public Integer getSettingSaveFlag() {
        if (this.settingSaveFlag != null) {
            return this.settingSaveFlag;
        }
        return Integer.valueOf(0);
    }

    public Integer getTimerChargeNotify() {
        if (this.timerChargeNotify != null) {
            return this.timerChargeNotify;
        }
        return Integer.valueOf(1);
    }

    public Integer getUnlockDoorNotify() {
        if (this.unlockDoorNotify != null) {
            return this.unlockDoorNotify;
        }
        return Integer.valueOf(1);
    }

    /**
     * Checks the raw field, not the getter. After setPowerSaveModeNotify(null) this returns false,
     * while getPowerSaveModeNotify still returns 1.
     */
    public boolean isSupportPowerSaveMode() {
        return this.powerSaveModeNotify != null;
    }

    /**
     * Setters store the argument unchanged, including null, and a null makes the matching getter
     * fall back to its default again.
     */
    public void setAftercoolingNotify(Integer aftercoolingNotify) {
        this.aftercoolingNotify = aftercoolingNotify;
    }

    public void setAirconTemperatureNotify(Integer airconTemperatureNotify) {
        this.airconTemperatureNotify = airconTemperatureNotify;
    }

    public void setForgotPlugNotify(Integer forgotPlugNotify) {
        this.forgotPlugNotify = forgotPlugNotify;
    }

    public void setFullChargeNotify(Integer fullChargeNotify) {
        this.fullChargeNotify = fullChargeNotify;
    }

    public void setLightHazardNotify(Integer lightHazardNotify) {
        this.lightHazardNotify = lightHazardNotify;
    }

    public void setOpenDoorNotify(Integer openDoorNotify) {
        this.openDoorNotify = openDoorNotify;
    }

    public void setOpenHoodNotify(Integer openHoodNotify) {
        this.openHoodNotify = openHoodNotify;
    }

    public void setPowerSaveModeNotify(Integer powerSaveModeNotify) {
        this.powerSaveModeNotify = powerSaveModeNotify;
    }

    public void setPraiseNotify(Integer praiseNotify) {
        this.praiseNotify = praiseNotify;
    }

    public void setQuickChargeNotify(Integer quickChargeNotify) {
        this.quickChargeNotify = quickChargeNotify;
    }

    public void setRemoteControlNotify(Integer remoteControlNotify) {
        this.remoteControlNotify = remoteControlNotify;
    }

    public void setSettingSaveFlag(Integer settingSaveFlag) {
        this.settingSaveFlag = settingSaveFlag;
    }

    public void setTimerChargeNotify(Integer timerChargeNotify) {
        this.timerChargeNotify = timerChargeNotify;
    }

    public void setUnlockDoorNotify(Integer unlockDoorNotify) {
        this.unlockDoorNotify = unlockDoorNotify;
    }
}
