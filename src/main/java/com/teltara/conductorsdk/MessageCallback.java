/*
 * Callback that receives one Message2 together with a ConductorError.
 */
package com.teltara.conductorsdk;

public interface MessageCallback {
    void onMessageResult(Message2 message, ConductorError error);
}
