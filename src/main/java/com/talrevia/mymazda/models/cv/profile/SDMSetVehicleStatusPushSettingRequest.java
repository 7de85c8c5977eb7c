/*
 * Request body carrying one nullable Integer per notification setting, together with the user and
 * vehicle identifiers it applies to. Each field is independent: no setter touches another field,
 * and nothing validates ranges, so any Integer, negative values included, or null is stored as
 * given. Because every field is boxed, a field that was never set stays null rather than reading
 * 0.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMSetVehicleStatusPushSettingRequest implements Serializable {
    /**
     * The notify fields all share one shape, a nullable Integer that is stored and returned
     * unchanged, so the class gives no meaning to particular values such as 0 or 1.
     */
    private Integer aftercoolingnotify;
    private Integer lighthazardnotify;
    private Integer openhoodnotify;
    private Integer forgotplugnotify;
    /**
     * internaluserid is the only String field here; all fifteen other fields, internalvin
     * included, are Integer.
     */
    private String internaluserid;
    private Integer aircontemperaturenotify;
    private Integer timerchargenotify;
    private Integer quickchargenotify;
    private Integer praisenotify;
    private Integer unlockdoornotify;
    private Integer powersavemodenotify;
    private Integer remotecontrolnotify;
    /**
     * settingsaveflag is stored beside the notify values but is its own field, and setting it
     * changes none of them.
     */
    private Integer settingsaveflag;
    private Integer fullchargenotify;
    /**
     * internalvin is an Integer, so it can hold only values up to 2147483647; anything longer or
     * non-numeric cannot be carried in this field.
     */
    private Integer internalvin;
    private Integer opendoornotify;

    public Integer getAftercoolingnotify() {
        return aftercoolingnotify;
    }

    public Integer getAircontemperaturenotify() {
        return aircontemperaturenotify;
    }

    public Integer getForgotplugnotify() {
        return forgotplugnotify;
    }

    public Integer getFullchargenotify() {
        return fullchargenotify;
    }

    /**
     * Returns the identifier exactly as last set, or null if setInternaluserid never ran.
     */
    public String getInternaluserid() {
        return internaluserid;
    }

    /**
     * Returns a boxed Integer; unboxing it into an int while it is null throws
     * NullPointerException.
     */
    public Integer getInternalvin() {
        return internalvin;
    }

    public Integer getLighthazardnotify() {
        return lighthazardnotify;
    }

    public Integer getOpendoornotify() {
        return opendoornotify;
    }

    public Integer getOpenhoodnotify() {
        return openhoodnotify;
    }

    public Integer getPowersavemodenotify() {
        return powersavemodenotify;
    }

    public Integer getPraisenotify() {
        return praisenotify;
    }

    public Integer getQuickchargenotify() {
        return quickchargenotify;
    }

    public Integer getRemotecontrolnotify() {
        return remotecontrolnotify;
    }

    public Integer getSettingsaveflag() {
        return settingsaveflag;
    }

    public Integer getTimerchargenotify() {
        return timerchargenotify;
    }

    public Integer getUnlockdoornotify() {
        return unlockdoornotify;
    }

    /**
     * Each setter stores the value as given, so passing null returns that setting to its unset
     * state.
     */
    public void setAftercoolingnotify(Integer aftercoolingnotify) {
        this.aftercoolingnotify = aftercoolingnotify;
    }

    public void setAircontemperaturenotify(Integer aircontemperaturenotify) {
        this.aircontemperaturenotify = aircontemperaturenotify;
    }

    public void setForgotplugnotify(Integer forgotplugnotify) {
        this.forgotplugnotify = forgotplugnotify;
    }

    public void setFullchargenotify(Integer fullchargenotify) {
        this.fullchargenotify = fullchargenotify;
    }

    /**
     * No trimming or emptiness check is done, so an empty string is kept as a distinct value from
     * null.
     */
    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    /**
     * Accepts null as well as any Integer; callers that need a vehicle identifier must set it
     * themselves, since no other field supplies it.
     */
    public void setInternalvin(Integer internalvin) {
        this.internalvin = internalvin;
    }

    public void setLighthazardnotify(Integer lighthazardnotify) {
        this.lighthazardnotify = lighthazardnotify;
    }

    public void setOpendoornotify(Integer opendoornotify) {
        this.opendoornotify = opendoornotify;
    }

    public void setOpenhoodnotify(Integer openhoodnotify) {
        this.openhoodnotify = openhoodnotify;
    }

    public void setPowersavemodenotify(Integer powersavemodenotify) {
        this.powersavemodenotify = powersavemodenotify;
    }

    public void setPraisenotify(Integer praisenotify) {
        this.praisenotify = praisenotify;
    }

    public void setQuickchargenotify(Integer quickchargenotify) {
        this.quickchargenotify = quickchargenotify;
    }

    public void setRemotecontrolnotify(Integer remotecontrolnotify) {
        this.remotecontrolnotify = remotecontrolnotify;
    }

    public void setSettingsaveflag(Integer settingsaveflag) {
        this.settingsaveflag = settingsaveflag;
    }

    public void setTimerchargenotify(Integer timerchargenotify) {
        this.timerchargenotify = timerchargenotify;
    }

    public void setUnlockdoornotify(Integer unlockdoornotify) {
        this.unlockdoornotify = unlockdoornotify;
    }
}
