/*
 * Request body carrying only the internal user id used to fetch a user's profile information.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMGetUserInfoRequest implements Serializable {
    private String internaluserid;

    public String getInternaluserid() {
        return internaluserid;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }
}
