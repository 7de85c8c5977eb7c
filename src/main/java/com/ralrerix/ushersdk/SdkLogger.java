/*
 * Two-method logging contract that FileLogger implements by forwarding to Timber.
 */
package com.ralrerix.ushersdk;

interface SdkLogger {
    void logInfo(String message);

    void logWarning(String message);
}
