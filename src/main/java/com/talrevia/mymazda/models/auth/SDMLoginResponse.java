/*
 * Serializable holder for a login result: a user id, an access token, a customer id, an internal
 * id and a uid. Each has a plain getter and setter with no validation, and all five Strings start
 * null.
 */
package com.talrevia.mymazda.models.auth;

import java.io.Serializable;

public class SDMLoginResponse implements Serializable {
    private String userId;
    private String accessToken;
    private String customerId;
    private String internalId;
    /**
     * The uid is kept separate from userId and internalId, and nothing here links them.
     */
    private String uid;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getInternalId() {
        return internalId;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
