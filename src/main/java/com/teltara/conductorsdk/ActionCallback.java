/*
 * Callback that reports an operation's success flag together with a ConductorError.
 */
package com.teltara.conductorsdk;

public interface ActionCallback {
    void onResult(boolean success, ConductorError error);
}
