/*
 * Parses a server reply into four string fields, state, error, errorCode and payload, which
 * callers read through the getters.
 */
package com.teltara.conductorsdk;

import java.io.Serializable;

import org.json.JSONObject;

/**
 *  Class for holding API response
 */

class ApiResponse implements Serializable {
    private String state;
    private String error;
    private String errorCode;
    private String payload;

    /**
     * Each key is copied only when present, so an absent key leaves its field null. A null object
     * or a parse failure is printed and keeps whatever fields were already set, so the constructor
     * never throws. The payload stays a string for the caller to parse further.
     */
    public ApiResponse(JSONObject jObject) {
        try {
            if (jObject.has("state")) {
                setState(jObject.getString("state"));
            }

            if (jObject.has("errorCode")) {
                setErrorCode(jObject.getString("errorCode"));
            }

            if (jObject.has("error")) {
                setError(jObject.getString("error"));
            }

            if (jObject.has("payload")) {
                setPayload(jObject.getString("payload"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
