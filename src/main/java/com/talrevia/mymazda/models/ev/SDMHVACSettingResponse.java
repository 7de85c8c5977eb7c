/*
 * Response holding one SDMHVACSettings object on top of the base response fields; that object may
 * be null when absent.
 */
package com.talrevia.mymazda.models.ev;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMHVACSettingResponse extends SDMBaseResponse {
    private SDMHVACSettings hvacSettings;

    public SDMHVACSettings getHvacSettings() {
        return hvacSettings;
    }

    public void setHvacSettings(SDMHVACSettings hvacSettings) {
        this.hvacSettings = hvacSettings;
    }
}
