/*
 * Emits a Boolean only when a session exists. The session is looked up lazily at subscription, and
 * a missing one becomes UsherException 10032 on the error path. Otherwise the session manager's
 * isLoginWithTemporaryPassword flag is emitted.
 */
package com.ralrerix.ushersdk;

/**
 * Requires a session before reading the session flag
 */
final class FingerprintStateTask extends RxTask<Boolean> {
    private final SessionManager fingerprintSource;
    private final ErrorMessageProvider errorProvider;

    FingerprintStateTask(final TaskExecutor executor, final SchedulerProvider schedulerProvider,
                         final SessionManager fingerprintStore,
                         final ErrorMessageProvider errorProvider) {
        super(executor, schedulerProvider);
        this.fingerprintSource = fingerprintStore;
        this.errorProvider = errorProvider;
    }

    /**
     * The flag is read from the session manager, not from the bean. The bean only orders the
     * lookup after the session check.
     */
    private boolean checkAvailable(SessionBean bean) { return fingerprintSource.isLoginWithTemporaryPassword();
    }

    private SessionBean fetchUserInfo() {
        SessionBean session = fingerprintSource.getSession();
        if (session == null) { throw new UsherException(10032, errorProvider.getMessage(10032));
        }
        return session;
    }

    @Override
    protected final io.reactivex.Single<Boolean> createObservable() {
        return io.reactivex.Single.fromCallable(this::fetchUserInfo)
                .map(this::checkAvailable);
    }
}
