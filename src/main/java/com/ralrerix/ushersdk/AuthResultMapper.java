/*
 * Rewrites a fingerprint AuthenticationResult so that its message comes from the string provider,
 * chosen by the failure reason. The reason's enum ordinal indexes the
 * AuthSwitchMaps.failureReasons table to get a case number. That case number selects a string
 * resource id, and a new result is built with the resolved text.
 */
package com.ralrerix.ushersdk;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationResult;

final class AuthResultMapper {

    private final ResourceStringProvider fingerprintManager;

    AuthResultMapper(final ResourceStringProvider fingerprintManager) {
        this.fingerprintManager = fingerprintManager;
    }

    /**
     * Requires a non-null result; a new AuthenticationResult is returned and the input is left as
     * it was.
     */
    final AuthenticationResult mapAuthResult(AuthenticationResult result) {

        AuthenticationFailureReason failureReason = result.failureReason;
        int stringRes;
        // With no failure reason, -1 is passed to getString as the resource id.
        if (failureReason == null) {
            stringRes = -1;
        } else {
            // Cases 3 and 4 share one message. Any other table value, including entries left at 0,
            // falls through to the canceled message.
            switch (AuthSwitchMaps.failureReasons[failureReason.ordinal()]) {
                case 1:
                    stringRes = com.github.ajalt.reprint.core.R.string.fingerprint_error_timeout;
                    break;
                case 2:
                    stringRes = com.github.ajalt.reprint.core.R.string.fingerprint_error_lockout;
                    break;
                case 3:
                case 4:
                    stringRes = com.github.ajalt.reprint.core.R.string.fingerprint_error_hw_not_available;
                    break;
                case 5:
                    stringRes = com.github.ajalt.reprint.core.R.string.fingerprint_error_unable_to_process;
                    break;
                case 6:
                    stringRes = com.github.ajalt.reprint.core.R.string.fingerprint_not_recognized;
                    break;
                case 7:
                    stringRes = com.github.ajalt.reprint.core.R.string.fingerprint_acquired_insufficient;
                    break;
                default:
                    stringRes = com.github.ajalt.reprint.core.R.string.fingerprint_error_canceled;
                    break;
            }
        }

        // Status, failure reason, module and error code are copied over unchanged. Only the message argument is
        // replaced.
        return new AuthenticationResult(result.status, failureReason,
                fingerprintManager.getString(stringRes), result.fromModule, result.errorCode);
    }
}
