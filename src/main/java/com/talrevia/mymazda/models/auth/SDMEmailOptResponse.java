/*
 * Adds an expiration date-time to the base response fields; the value is kept as raw text and is
 * not parsed here.
 */
package com.talrevia.mymazda.models.auth;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMEmailOptResponse extends SDMBaseResponse {
    private String expirationDateTime;

    public String getExpirationDateTime() {
        return expirationDateTime;
    }

    public void setExpirationDateTime(String expirationDateTime) {
        this.expirationDateTime = expirationDateTime;
    }
}
