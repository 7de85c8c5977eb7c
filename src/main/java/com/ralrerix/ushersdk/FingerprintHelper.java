/*
 * Supports fingerprint flows in two ways. A static method converts a reprint AuthenticationResult
 * into a FingerprintVerificationResult. An instance method builds request parameters from the app
 * context, the locale and the current session. A static table keyed by OtpPurpose ordinal is
 * filled once, at class load.
 */
package com.ralrerix.ushersdk;

import com.github.ajalt.reprint.core.AuthenticationResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Helps client side with fingerprint related setups and calls
 */
class FingerprintHelper {

    /**
     * Sized to the OtpPurpose enum: UPDATE_PHONE holds 1, REGISTER_ACCOUNT holds 2, and every
     * other purpose stays at the array default of 0.
     */
    static final int[] purposeOrdinals = new int[OtpPurpose.values().length];

    static {
        purposeOrdinals[OtpPurpose.UPDATE_PHONE.ordinal()] = 1;
        purposeOrdinals[OtpPurpose.REGISTER_ACCOUNT.ordinal()] = 2;
    }

    private final RequestContext userStore;
    private final SessionManager sessionStore;
    private final LocaleProvider paramsStore;
    private final ErrorMessageProvider errorSource;

    FingerprintHelper(final RequestContext userStore,
                      final SessionManager sessionStore,
                      final LocaleProvider paramsStore,
                      final ErrorMessageProvider errorSource) {
        this.userStore = userStore;
        this.sessionStore = sessionStore;
        this.paramsStore = paramsStore;
        this.errorSource = errorSource;
    }

    /**
     * Convert fingerprint authentication result to Usher type fingerprint verification result
     */
    static FingerprintVerificationResult toVerificationResult(AuthenticationResult result) {
        // NONFATAL_FAILURE is rejected, so callers must pass only SUCCESS or terminal results.
        // Every other status becomes an ERROR carrying result.errorCode as its code.
        if (result.status == AuthenticationResult.Status.NONFATAL_FAILURE) {
            throw new IllegalStateException("Not supported fingerprint authentication result type");
        } else if (result.status == AuthenticationResult.Status.SUCCESS) {
            // SUCCESS returns the shared success constant instead of building a new result.
            return FingerprintVerificationResult.success;
        } else {
            // A null errorMessage becomes an empty string; otherwise its toString text is used.
            return FingerprintVerificationResult.builder()
                    .setStatus(FingerprintVerificationResult.Status.ERROR)
                    .setErrorCode(result.errorCode)
                    .setMessage(result.errorMessage == null ? "" : result.errorMessage.toString())
                    .build();
        }
    }

    /**
     * Throws UsherException 10032 synchronously when there is no session. Otherwise it returns a
     * new mutable map of six entries: the app and device values from RequestContext, the locale
     * tag, and uid, userId and userIdType from the session.
     */
    Map<String, Object> buildParams() {
        final SessionBean session = sessionStore.getSession();
        if (session == null) { throw new UsherException(10032, errorSource.getMessage(10032));
        }

        final Map<String, Object> params = new HashMap<>();
        params.put("appId", userStore.getUserId());
        params.put("locale", paramsStore.getLocaleTag());
        params.put("deviceId", userStore.getAppId());
        params.put("uid", session.getUid());
        params.put("userId", session.getUserId());
        params.put("userIdType", session.getUserIdType());
        return params;
    }
}
