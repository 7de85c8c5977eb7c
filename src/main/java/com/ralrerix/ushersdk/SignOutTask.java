/*
 * Runs a logout only when the session was created with a temporary password; otherwise it
 * completes at once. Every error, including a missing session, is swallowed by onErrorComplete, so
 * callers see completion and never an error.
 */
package com.ralrerix.ushersdk;

final class SignOutTask extends UseCase {
    private final UserFetchTask logoutApi;
    private final SessionManager sessionStore;
    private final ErrorMessageProvider messages;

    SignOutTask(TaskExecutor errorMapper,
                SchedulerProvider scheduler,
                UserFetchTask logoutApi,
                SessionManager sessionStore,
                ErrorMessageProvider messages) {
        super(errorMapper, scheduler);
        this.logoutApi = logoutApi;
        this.sessionStore = sessionStore;
        this.messages = messages;
    }

    private boolean passThrough(boolean isSignedIn) {
        return isSignedIn;
    }

    private io.reactivex.CompletableSource clearSession(boolean isSignedIn) {
        return logoutApi.createObservable().ignoreElement();
    }

    private void requireSession(boolean isSignedIn) {
        if (sessionStore.getSession() == null) {
            // 10032: no stored session
            throw new UsherException(10032, messages.getMessage(10032));
        }

        // Reached only when a session exists, and the session is marked before the logout request
        // is subscribed.
        sessionStore.markTemporaryPasswordUsed();
    }

    private boolean isSignedIn() {
        return sessionStore.isLoginWithTemporaryPassword();
    }

    @Override
    protected final io.reactivex.Completable createRequest() {
        // Filtering on the boolean itself turns false into an empty Maybe, which
        // flatMapCompletable completes without calling the logout.
        return io.reactivex.Single.fromCallable(this::isSignedIn)
                .filter(this::passThrough)
                .doOnSuccess(this::requireSession)
                .flatMapCompletable(this::clearSession)
                .onErrorComplete();
    }
}
