/*
 * Fixed SDK failure kinds, each pairing a code string with a message text; ConductorError keeps
 * only the code.
 */
package com.teltara.conductorsdk;

enum ConductorErrorCode {

    CONDUCTOR_ERROR_NOT_INIT("90001", "Init SDK fail, please double check the SDK configration information"),
    CONDUCTOR_ERROR_UNEXPECTED_ERROR(" 900002", "Unknown error happens");

    public final String message;
    public final String code;

    ConductorErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
