/*
 * A base response with one jwtToken string, read-only here because no setter exists.
 */
package com.talrevia.mymazda.models.auth;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMSSOTokenResponse extends SDMBaseResponse {
    private String jwtToken;

    public String getJwtToken() {
        return jwtToken;
    }
}
