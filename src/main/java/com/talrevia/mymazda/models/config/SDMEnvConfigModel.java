/*
 * Serializable bean holding six string settings: an app code, a base URL, a sign code, an usher
 * server URL, and a conductor server URL with its app key. Each value has a plain getter and
 * setter with no checks, so any of them may be null until it is set.
 */
package com.talrevia.mymazda.models.config;

import java.io.Serializable;

public class SDMEnvConfigModel implements Serializable {
    /**
     * The field names are upper-case, and the accessor names keep that form, as in getAPP_CODE and
     * setAPP_CODE.
     */
    private String APP_CODE;
    private String BASE_URL;
    private String SIGN_CODE;
    private String USHER_SERVER_URL;
    private String CONDUCTOR_SERVER_URL;
    private String CONDUCTOR_APP_KEY;

    public String getAPP_CODE() {
        return APP_CODE;
    }

    public String getBASE_URL() {
        return BASE_URL;
    }

    public String getCONDUCTOR_APP_KEY() {
        return CONDUCTOR_APP_KEY;
    }

    public String getCONDUCTOR_SERVER_URL() {
        return CONDUCTOR_SERVER_URL;
    }

    public String getSIGN_CODE() {
        return SIGN_CODE;
    }

    public String getUSHER_SERVER_URL() {
        return USHER_SERVER_URL;
    }

    public void setAPP_CODE(String APP_CODE) {
        this.APP_CODE = APP_CODE;
    }

    public void setBASE_URL(String BASE_URL) {
        this.BASE_URL = BASE_URL;
    }

    public void setCONDUCTOR_APP_KEY(String CONDUCTOR_APP_KEY) {
        this.CONDUCTOR_APP_KEY = CONDUCTOR_APP_KEY;
    }

    public void setCONDUCTOR_SERVER_URL(String CONDUCTOR_SERVER_URL) {
        this.CONDUCTOR_SERVER_URL = CONDUCTOR_SERVER_URL;
    }

    public void setSIGN_CODE(String SIGN_CODE) {
        this.SIGN_CODE = SIGN_CODE;
    }

    public void setUSHER_SERVER_URL(String USHER_SERVER_URL) {
        this.USHER_SERVER_URL = USHER_SERVER_URL;
    }
}
