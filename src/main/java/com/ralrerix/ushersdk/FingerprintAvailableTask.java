/*
 * Emits the session manager's isLoginWithTemporaryPassword flag as a Single Boolean.
 */
package com.ralrerix.ushersdk;

final class FingerprintAvailableTask extends RxTask<Boolean> {
    private final SessionManager fingerprintSource;

    FingerprintAvailableTask(final TaskExecutor executor, final SchedulerProvider schedulerProvider,
                             final SessionManager fingerprintStore) {
        super(executor, schedulerProvider);
        this.fingerprintSource = fingerprintStore;
    }

    @Override
    protected final io.reactivex.Single<Boolean> createObservable() {
        // Single.just reads the flag when createObservable is called, not at subscription, so a
        // resubscribed Single repeats that same value.
        return io.reactivex.Single.just(fingerprintSource.isLoginWithTemporaryPassword());
    }
}
