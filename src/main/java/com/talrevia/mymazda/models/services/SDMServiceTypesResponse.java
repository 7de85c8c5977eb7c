/*
 * Extends the base response with raw "code,name" strings and turns them into code-and-name objects
 * when asked.
 */
package com.talrevia.mymazda.models.services;

import android.text.TextUtils;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SDMServiceTypesResponse extends SDMBaseResponse {
    private List<String> serviceTypes;
    private List<SDMServiceType> serviceSplitTypeList;

    /**
     * Rebuilds the list on every call, replacing any list passed to the setter. Each entry is
     * split at its first comma, so "X1,Wash,Dry" gives code "X1" and name "Wash,Dry". Empty
     * entries are skipped, as are entries with an empty code or name, such as ",Wash".
     * serviceTypes must be non-null, and every non-empty entry must contain a comma, because
     * indexOf returns -1 otherwise and substring then throws.
     */
    public List<SDMServiceType> getServiceSplitTypeList() {
        serviceSplitTypeList = new ArrayList<>();
        for (String serviceType : this.serviceTypes) {
            SDMServiceType splitType = new SDMServiceType();
            if(!TextUtils.isEmpty(serviceType)) {
                String code = serviceType.substring(0, serviceType.indexOf(","));
                String name = serviceType.substring(serviceType.indexOf(",") + 1);

                if(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(name)) {
                    splitType.setOpCode(code);
                    splitType.setServiceType(name);
                    serviceSplitTypeList.add(splitType);
                }
            }
        }
        return serviceSplitTypeList;
    }

    public List<String> getServiceTypes() {
        return serviceTypes;
    }

    public void setServiceSplitTypeList(List<SDMServiceType> serviceSplitTypeList) {
        this.serviceSplitTypeList = serviceSplitTypeList;
    }

    public void setServiceTypes(List<String> serviceTypes) {
        this.serviceTypes = serviceTypes;
    }
}
