/*
 * Response model that adds three string identifiers for a user, uid, crmId and internalId, to what
 * SDMBaseResponse carries. No value is checked or required, so any of them may be null.
 */
package com.talrevia.mymazda.models.auth;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.io.Serializable;

public class SDMUserTokenResponse extends SDMBaseResponse implements Serializable {
    private String uid;
    private String crmId;
    private String internalId;

    public String getCrmId() {
        return crmId;
    }

    public String getInternalId() {
        return internalId;
    }

    public String getUid() {
        return uid;
    }

    public void setCrmId(String crmId) {
        this.crmId = crmId;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
