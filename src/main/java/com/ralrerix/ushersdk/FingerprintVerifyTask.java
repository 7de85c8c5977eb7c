package com.ralrerix.ushersdk;

/**
 * Checks its preconditions and then takes a fingerprint verification result.
 */
final class FingerprintVerifyTask extends
        ManagedObservable<FingerprintVerificationResult> {
    private final SessionManager sessionManager;
    private final FingerprintVerifier fingerprintProvider;
    private final ErrorMessageProvider errorMessageProvider;
    /** The enable step: needs a signed-in session, and a verified finger turns biometric sign-in on. */
    private boolean enabling;

    FingerprintVerifyTask(TaskExecutor executor, SchedulerProvider scheduler,
            SessionManager sessionManager,
            FingerprintVerifier fingerprintProvider,
            ErrorMessageProvider errorMessageProvider) {
        super(executor, scheduler);
        this.sessionManager = sessionManager;
        this.fingerprintProvider = fingerprintProvider;
        this.errorMessageProvider = errorMessageProvider;
    }

    @Override
    protected io.reactivex.Observable<FingerprintVerificationResult> createSource() {
        // The checks run in this order, so a missing session reports 10016 even on a device
        // without fingerprint hardware.
        if (!(enabling ? sessionManager.hasSession() : sessionManager.isBiometricsLoginReady())) {
            return io.reactivex.Observable
                    .error(new UsherException(10016, getErrorMessage(10016)));
        }

        if (!fingerprintProvider.hasEnrolledFingerprints()) {
            return io.reactivex.Observable
                    .error(new UsherException(10014, getErrorMessage(10014)));
        }

        if (!fingerprintProvider.isHardwareDetected()) {
            return io.reactivex.Observable
                    .error(new UsherException(10013, getErrorMessage(10013)));
        }

        return fingerprintProvider.getVerificationStream().take(1L)
                .doOnNext(this::onResult);
    }

    private String getErrorMessage(int errorCode) {
        return errorMessageProvider.getMessage(errorCode);
    }

    private void onResult(FingerprintVerificationResult result) {
        // Only SUCCESS changes state. Other statuses pass through untouched.
        if (result.getStatus() == FingerprintVerificationResult.Status.SUCCESS) {
            timber.log.Timber.d("Fingerprint verification succeed.");
            // Enabling stores the session with the flag; a sign-in scan loads the stored session
            // into memory, which is why biometric readiness requires one.
            if (enabling) sessionManager.enableBiometricsLogin();
            else sessionManager.reloadSession();
        }
    }

    final FingerprintVerifyTask enabling() {
        enabling = true;
        return this;
    }
}
