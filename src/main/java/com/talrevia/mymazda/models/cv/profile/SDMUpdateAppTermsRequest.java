/*
 * Request pairing an internaluserid string with an SDMUserInfo. The setter keeps the given
 * SDMUserInfo reference, so later changes to that object show through this request.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMUpdateAppTermsRequest implements Serializable {

    private String internaluserid;
    private SDMUserInfo userinfo;

    public String getInternaluserid() {
        return internaluserid;
    }

    public SDMUserInfo getUserinfo() {
        return userinfo;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setUserinfo(SDMUserInfo userinfo) {
        this.userinfo = userinfo;
    }
}
