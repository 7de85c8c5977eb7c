/*
 * Maps each listed reprint AuthenticationFailureReason to a case number from 1 to 7, in an array
 * indexed by the enum constant's ordinal().
 */
package com.ralrerix.ushersdk;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;

final class AuthSwitchMaps {
    /**
     * Sized by values().length so every constant has a slot; a constant not assigned below reads
     * as 0, Java's default for int.
     */
    static final int[] failureReasons = new int[AuthenticationFailureReason.values().length];

    static {
        failureReasons[AuthenticationFailureReason.TIMEOUT.ordinal()] = 1;
        failureReasons[AuthenticationFailureReason.LOCKED_OUT.ordinal()] = 2;
        failureReasons[AuthenticationFailureReason.HARDWARE_UNAVAILABLE.ordinal()] = 3;
        failureReasons[AuthenticationFailureReason.NO_HARDWARE.ordinal()] = 4;
        failureReasons[AuthenticationFailureReason.SENSOR_FAILED.ordinal()] = 5;
        failureReasons[AuthenticationFailureReason.AUTHENTICATION_FAILED.ordinal()] = 6;
        failureReasons[AuthenticationFailureReason.NO_FINGERPRINTS_REGISTERED.ordinal()] = 7;
    }
}
