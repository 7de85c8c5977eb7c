package com.talrevia.mymazda.constants;

/**
 * public class:
 * Http capture code
 */

public enum HttpCodeEnum {

    ENCRYPTION_ERROR(600001),               // Encryption encoding error
    ACCESS_TOKEN_ERROR(600002),             // Access token obtain failed
    REFRESH_TOKEN_ERROR(600003),            // Refresh token obtain failed
    APP_UPDATE_ERROR(600005),               // Force updated
    /**
     * Codes 10 to 13 sit apart from the 600001-600005 range, and no constant uses 600004.
     */
    NO_NETWORK_ERROR(10),                   // No network
    TIME_OUT_ERROR(11),                     // time out
    NOT_ENROLL_ERROR(12),                   // Not enrolled
    SERVICE_NOT_AVAILABLE(13);              // service not available

    private final int errorCode;

    HttpCodeEnum(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Final, so no constant can override it. It returns the code given at declaration.
     */
    public final int errorCode() {
        return errorCode;
    }
}
