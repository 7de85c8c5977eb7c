// Stand-in for reprint-core's Reprint (the library is not served by a Maven registry).
// Answers the hardware and enrollment questions from the platform FingerprintManager.
package com.github.ajalt.reprint.core;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

public final class Reprint {
    private static FingerprintManager manager;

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
}
