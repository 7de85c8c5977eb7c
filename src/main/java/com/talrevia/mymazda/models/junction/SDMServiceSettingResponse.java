/*
 * Reply that wraps a single SDMServiceSettings object, giving access to its category and service
 * lookups; it is null until set.
 */
package com.talrevia.mymazda.models.junction;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMServiceSettingResponse extends SDMBaseResponse {
    private SDMServiceSettings serviceSettings;

    public SDMServiceSettings getServiceSettings() {
        return serviceSettings;
    }

    public void setServiceSettings(SDMServiceSettings serviceSettings) {
        this.serviceSettings = serviceSettings;
    }
}
