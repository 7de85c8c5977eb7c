/*
 * Unchecked SDK error that carries an integer code, an optional message and an optional server
 * response. toString renders the code and message as a small JSON-style string.
 */
package com.ralrerix.ushersdk;

public class UsherException extends RuntimeException{

    private final int code;
    /**
     * Null when the exception is built through either of the first two constructors.
     */
    private final ServerResponseData serverResponse;

    public UsherException(int code) {
        super();
        this.code = code;
        this.serverResponse = null;
    }

    public UsherException(int code, String message) {
        super(message);
        this.code = code;
        this.serverResponse = null;
    }

    public UsherException(int code, String message, ServerResponseData serverResponse) {
        super(message);
        this.code = code;
        this.serverResponse = serverResponse;
    }

    public int getCode() {
        return code;
    }

    public ServerResponseData getServerResponse() {
        return serverResponse;
    }

    /**
     * Example: code 7 with message Expired gives {"code":7, "message":"Expired"}, while a null or
     * empty message gives {"code":7}.
     */
    @Override
    public String toString() {
        final String message = getMessage();
        if (message == null || message.isEmpty()) {
            return "{\"code\":" + code + "}";
        } else {
            return "{\"code\":" + code + ", \"message\":\"" + message + "\"}";
        }
    }
}
