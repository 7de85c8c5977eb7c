package com.teltara.conductorsdk;

import java.io.Serializable;

/**
 * Carries only a code. getCode returns null after the no-argument constructor or the message-only
 * constructor.
 */
public class ConductorError implements Serializable {
    private String code;

    /**
     * The code comes from the enum constant.
     */
    public ConductorError(ConductorErrorCode errorCode) {
        this.code = errorCode.code;
    }

    public ConductorError() {
        super();
    }

    /**
     * Generate error with user specified error code.
     * @param errorName The name In camel case format.
     * @param errorCode Error code from user.
     * @param errorMessage Error message you want to add.
     */
    public ConductorError(String errorName, String errorCode, String errorMessage) {
        this.code = errorCode;
    }

    /**
     * Generate error with error message.
     * @param errorMessage Error message you want to add.
     */
    public ConductorError(String errorMessage) {
    }


    public String getCode() {
        return code;
    }

}
