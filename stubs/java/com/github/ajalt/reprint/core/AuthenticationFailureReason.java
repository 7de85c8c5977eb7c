// Stand-in for reprint-core's AuthenticationFailureReason (the library is not served by a Maven registry).
package com.github.ajalt.reprint.core;

public enum AuthenticationFailureReason {
    NO_HARDWARE, HARDWARE_UNAVAILABLE, NO_FINGERPRINTS_REGISTERED, SENSOR_FAILED, LOCKED_OUT, TIMEOUT, AUTHENTICATION_FAILED, UNKNOWN
}
