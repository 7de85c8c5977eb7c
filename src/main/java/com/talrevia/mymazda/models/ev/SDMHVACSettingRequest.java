/*
 * Request body carrying only the internal user id string, stored and returned unchanged by its
 * accessors.
 */
package com.talrevia.mymazda.models.ev;

import java.io.Serializable;

public class SDMHVACSettingRequest implements Serializable {
    private String internaluserid;

    public String getInternaluserid() {
        return internaluserid;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

}
