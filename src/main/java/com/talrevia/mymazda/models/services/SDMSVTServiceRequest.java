/*
 * Groups a user identifier, an int vin, one notification setting and a list of time entries into
 * one request. It mirrors the setting-and-times pair of the service model, but the field names are
 * lowercase, such as settingtime instead of settingTime.
 */
package com.talrevia.mymazda.models.services;

import java.io.Serializable;
import java.util.List;

public class SDMSVTServiceRequest implements Serializable {

    private String internaluserid;
    /**
     * Held as a primitive int, so an instance where this is never set carries 0 rather than null.
     */
    private int internalvin;
    private SDMSVTServiceSettingModel setting;
    private List<SDMSVTServiceTimeModel> settingtime;

    public String getInternaluserid() {
        return internaluserid;
    }

    public int getInternalvin() {
        return internalvin;
    }

    public SDMSVTServiceSettingModel getSetting() {
        return setting;
    }

    public List<SDMSVTServiceTimeModel> getSettingtime() {
        return settingtime;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setInternalvin(int internalvin) {
        this.internalvin = internalvin;
    }

    public void setSetting(SDMSVTServiceSettingModel setting) {
        this.setting = setting;
    }

    public void setSettingtime(List<SDMSVTServiceTimeModel> settingtime) {
        this.settingtime = settingtime;
    }
}
