// Stand-in for reprint-core's Reprint (the library is not served by a Maven registry).
// Answers the hardware and enrollment questions from the platform FingerprintManager and
// authenticates through it.
package com.github.ajalt.reprint.core;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

public final class Reprint {
    private static FingerprintManager manager;
    private static CancellationSignal cancellation;

    private Reprint() {
    }

    public static void initialize(Context context) {
        manager = (FingerprintManager) context.getApplicationContext().getSystemService(Context.FINGERPRINT_SERVICE);
    }

    @SuppressWarnings("MissingPermission")
    public static boolean isHardwarePresent() {
        return manager != null && manager.isHardwareDetected();
    }

    @SuppressWarnings("MissingPermission")
    public static boolean hasFingerprintRegistered() {
        return isHardwarePresent() && manager.hasEnrolledFingerprints();
    }

    /** Listens for one finger: a wrong finger or help is a non-fatal failure, an error is fatal. */
    @SuppressWarnings("MissingPermission")
    public static void authenticate(final AuthenticationListener listener) {
        if (!hasFingerprintRegistered()) {
            listener.onFailure(isHardwarePresent() ? AuthenticationFailureReason.NO_FINGERPRINTS_REGISTERED
                    : AuthenticationFailureReason.NO_HARDWARE, true, null, 0, 0);
            return;
        }
        cancellation = new CancellationSignal();
        manager.authenticate(null, cancellation, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                listener.onSuccess(0);
            }

            @Override
            public void onAuthenticationFailed() {
                listener.onFailure(AuthenticationFailureReason.AUTHENTICATION_FAILED, false, null, 0, 0);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                listener.onFailure(AuthenticationFailureReason.SENSOR_FAILED, false, helpString, 0, helpCode);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Only lockout gets its own reason here: every other platform error, including
                // timeout and hardware unavailable, reaches the listener as a fatal UNKNOWN,
                // whereas reprint-core reports those as TIMEOUT and HARDWARE_UNAVAILABLE.
                listener.onFailure(errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT ? AuthenticationFailureReason.LOCKED_OUT
                        : AuthenticationFailureReason.UNKNOWN, true, errString, 0, errorCode);
            }
        }, null);
    }

    public static void cancelAuthentication() {
        if (cancellation != null) cancellation.cancel();
        cancellation = null;
    }
}
