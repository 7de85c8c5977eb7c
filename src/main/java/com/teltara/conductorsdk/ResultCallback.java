package com.teltara.conductorsdk;

/**
 * Handles the Conductor trigger result.
 */
public interface ResultCallback {
    /**
     * Called with the triggered message, or with the error when one occurred.
     *
     * @param message The message object
     * @param error   Error object
     */
    void onResult(Message2 message, Exception error);
}
