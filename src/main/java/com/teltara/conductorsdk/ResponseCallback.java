/*
 * Callback for a request outcome: onFailure with a ConductorError, or onResponse with the payload
 * string.
 */
package com.teltara.conductorsdk;

interface ResponseCallback {
    void onFailure(ConductorError error);
    void onResponse(String payload);
}
