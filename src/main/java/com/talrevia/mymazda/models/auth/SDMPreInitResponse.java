/*
 * Holds the encKey and signKey strings as given, with no decoding or validation here; both stay
 * null until set.
 */
package com.talrevia.mymazda.models.auth;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMPreInitResponse extends SDMBaseResponse {
    private String encKey;
    private String signKey;

    public String getEncKey() {
        return encKey;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setEncKey(String encKey) {
        this.encKey = encKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }
}
