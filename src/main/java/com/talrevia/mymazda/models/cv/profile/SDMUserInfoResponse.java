/*
 * Extends SDMBaseResponse with a resultCode string, custId and usherId identifiers, and a nested
 * SDMUserInfo.
 */
package com.talrevia.mymazda.models.cv.profile;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMUserInfoResponse extends SDMBaseResponse {

    private String resultCode;
    private String custId;
    /**
     * userInfo may be null, so callers must check it before calling getFullName or
     * formatContactPrefix on it.
     */
    private SDMUserInfo userInfo;
    private String usherId;

    public String getCustId() {
        return custId;
    }

    public String getResultCode() {
        return resultCode;
    }

    public SDMUserInfo getUserInfo() {
        return userInfo;
    }

    public String getUsherId() {
        return usherId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setUserInfo(SDMUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setUsherId(String usherId) {
        this.usherId = usherId;
    }
}
