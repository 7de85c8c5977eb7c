/*
 * Serializable record of one permission entry, made of a status, a time and a version string, plus
 * a locale and a terminal id. The three constructors differ in what they fill. Two read the locale
 * from LocaleUtils.getLocale() when the object is built, and the third takes it from the caller.
 * Only the first constructor sets status.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import app.address.LocaleUtils;

import java.io.Serializable;

public class SDMCVPermModel implements Serializable {
    /**
     * No constructor sets terminalId, so it stays null until setTerminalId runs.
     */
    private String terminalId;
    private Integer status;
    private String time;
    private String version;
    private String locale;

    public SDMCVPermModel(Integer status, String time, String version) {
        this.status = status;
        this.time = time;
        this.version = version;
        this.locale = LocaleUtils.getLocale();
    }

    /**
     * Leaves status null; use the first constructor when a status is needed.
     */
    public SDMCVPermModel(String time, String version) {
        this.time = time;
        this.version = version;
        this.locale = LocaleUtils.getLocale();
    }

    /**
     * Uses the given locale as is and never calls LocaleUtils, so a null argument leaves locale
     * null.
     */
    public SDMCVPermModel(String time, String version, String locale) {
        this.time = time;
        this.version = version;
        this.locale = locale;
    }

    public String getLocale() {
        return locale;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTime() {
        return time;
    }

    public String getVersion() {
        return version;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
