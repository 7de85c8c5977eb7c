/*
 * Serializable request carrying a single appIdentity string, filled through its setter after the
 * no-argument constructor.
 */
package com.talrevia.mymazda.models.auth;

import java.io.Serializable;

public class SDMSSOTokenRequest implements Serializable {

    private String appIdentity;

    public SDMSSOTokenRequest() {
    }

    public String getAppIdentity() {
        return appIdentity;
    }

    public void setAppIdentity(String appIdentity) {
        this.appIdentity = appIdentity;
    }
}
