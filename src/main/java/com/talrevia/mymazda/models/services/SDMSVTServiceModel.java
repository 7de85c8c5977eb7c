/*
 * Pairs one notification setting with a list of time entries, and is the element type of the
 * setting list in the response. Both references are stored and returned as given, and either one
 * stays null until it is set.
 */
package com.talrevia.mymazda.models.services;

import java.io.Serializable;
import java.util.List;

public class SDMSVTServiceModel implements Serializable {

    private SDMSVTServiceSettingModel setting;
    private List<SDMSVTServiceTimeModel> settingTime;

    public SDMSVTServiceSettingModel getSetting() {
        return setting;
    }

    public List<SDMSVTServiceTimeModel> getSettingTime() {
        return settingTime;
    }

    public void setSetting(SDMSVTServiceSettingModel setting) {
        this.setting = setting;
    }

    public void setSettingTime(List<SDMSVTServiceTimeModel> settingTime) {
        this.settingTime = settingTime;
    }
}
