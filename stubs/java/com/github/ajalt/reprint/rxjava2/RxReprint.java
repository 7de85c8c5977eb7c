// Stand-in for reprint's RxReprint (the library is not served by a Maven registry). Without
// fingerprint hardware it emits one fatal NO_HARDWARE result, as the library does.
package com.github.ajalt.reprint.rxjava2;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationResult;
import com.github.ajalt.reprint.core.Reprint;

import io.reactivex.Flowable;

public final class RxReprint {
    private RxReprint() {
    }

    public static Flowable<AuthenticationResult> authenticate() {
        return Flowable.fromCallable(() -> Reprint.hasFingerprintRegistered()
                ? new AuthenticationResult(AuthenticationResult.Status.FATAL_FAILURE,
                        AuthenticationFailureReason.UNKNOWN, null, 0, 0)
                : new AuthenticationResult(AuthenticationResult.Status.FATAL_FAILURE,
                        AuthenticationFailureReason.NO_HARDWARE, null, 0, 0));
    }
}
