/*
 * Serializable request bean that pairs an SDMHVACSettings object with an internal user id string.
 * Both fields are set and read without checks, so either can be null when the request is built.
 */
package com.talrevia.mymazda.models.ev;

import java.io.Serializable;

public class SDMUpdateHVACSettingsRequest implements Serializable {
    private SDMHVACSettings hvacsettings;
    private String internaluserid;

    public SDMHVACSettings getHvacsettings() {
        return this.hvacsettings;
    }

    public String getInternaluserid() {
        return this.internaluserid;
    }

    public void setHvacsettings(SDMHVACSettings hvacSettings) {
        this.hvacsettings = hvacSettings;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }
}
