/*
 * Emits, as a Single String, the result of the LogExporter's exportLog. It is called lazily
 * through fromCallable on each subscription, with scheduling from the RxTask base.
 */
package com.ralrerix.ushersdk;

final class TokenTask extends RxTask<String> {

    private LogExporter tokenProvider;

    public TokenTask(final TaskExecutor executor,
                     final LogExporter tokenFactory,
                     final SchedulerProvider schedulerProvider) {

        super(executor, schedulerProvider);
        this.tokenProvider = tokenFactory;
    }

    private String getToken() {
        return this.tokenProvider.exportLog();
    }

    @Override
    public final io.reactivex.Single<String> createObservable() {
        return io.reactivex.Single.fromCallable(this::getToken);
    }
}
