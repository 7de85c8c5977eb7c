/*
 * Serializable holder for the fields every service response shares: a state string, a numeric
 * error code with its message, title and extra code, a payload string and a sign string.
 * Subclasses add their own fields on top of these. copyFrom moves the shared fields from one
 * response object into another.
 */
package com.talrevia.mymazda.models.base;

import java.io.Serializable;

public class SDMBaseResponse implements Serializable {
    private String state;
    private int errorCode;
    private String error;
    private String errorTitle;
    private String payload;
    private String sign;
    private String extraCode;

    /**
     * Copies every shared field from src except sign, which keeps the value it already had on this
     * object. src must not be null, because its getters are called directly.
     */
    public void copyFrom(SDMBaseResponse src) {
        state = src.getState();
        errorCode = src.getErrorCode();
        error = src.getError();
        payload = src.getPayload();
        errorTitle = src.getErrorTitle();
        extraCode = src.getExtraCode();
    }

    public String getError() {
        return error;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getExtraCode() {
        return extraCode;
    }

    public String getPayload() {
        return payload;
    }

    public String getSign() {
        return sign;
    }

    public String getState() {
        return state;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public void setExtraCode(String extraCode) {
        this.extraCode = extraCode;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setState(String state) {
        this.state = state;
    }
}
