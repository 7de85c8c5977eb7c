/*
 * Reports whether the device has fingerprint hardware with at least one enrolled fingerprint, and
 * falls back to false otherwise.
 */
package app.util;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

public class FingerprintChecker {
    public static boolean hasFingerprintEnrolled(Context context) {
        boolean hasFingerPrint = false;
        try {
            FingerprintManager fingerprintManager =
                    (FingerprintManager)context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null
                    && fingerprintManager.isHardwareDetected()
                    && fingerprintManager.hasEnrolledFingerprints()) {
                hasFingerPrint = true;
            }
        } catch(SecurityException ignored) {}

        return hasFingerPrint;
    }
}
