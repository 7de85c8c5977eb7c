package com.ralrerix.ushersdk;

/**
 * Renew access token task.
 */
final class AccessTokenTask extends RxTask<String> {
    /**
     * The renewer is also the lock, so all tasks that share one renewer run their renewals one
     * after another, even across task instances.
     */
    private final AccessTokenRenewer renewer;

    public AccessTokenTask(final TaskExecutor taskExecutor, final SchedulerProvider schedulerProvider, final AccessTokenRenewer renewer) {
        super(taskExecutor, schedulerProvider);
        this.renewer = renewer;
    }

    @Override
    protected final io.reactivex.Single<String> createObservable() {
        return io.reactivex.Single.fromCallable(this::fetchAccessToken);
    }

    /**
     * Get access token.
     * @return Access token.
     */
    private String fetchAccessToken() throws java.io.IOException {
        // Only one renewal may run at a time.
        synchronized (renewer) {
            return renewer.renewAccessToken();
        }
    }
}
