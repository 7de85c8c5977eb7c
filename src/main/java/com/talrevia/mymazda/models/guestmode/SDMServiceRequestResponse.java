/*
 * A base response carrying a url string and a token string, both settable. It is also nested as
 * the data of SDMRequestServiceAxwayResponse.
 */
package com.talrevia.mymazda.models.guestmode;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMServiceRequestResponse extends SDMBaseResponse {
    private String url;
    private String token;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
