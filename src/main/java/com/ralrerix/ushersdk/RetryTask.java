/*
 * Refreshes the retry frequency. Common parameters are built at subscription and sent to the
 * repository's fetchFrequency, and a successful value is saved before it is emitted. Any failure
 * along the way is replaced by the repository's stored frequency. The Single therefore emits a
 * value rather than an error, unless that fallback itself throws.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

/**

 Get new retry frequency
 */
final class RetryTask extends RxTask<Long> {

    private final ErrorMessagesRepository retryPolicy;
    private final CommonParamsProvider sessionStore;

    RetryTask(final TaskExecutor taskExecutor,
              final SchedulerProvider schedulerProvider,
              final CommonParamsProvider fetcher,
              final ErrorMessagesRepository retryPolicyStore) {

        super(taskExecutor, schedulerProvider);
        sessionStore = fetcher;
        retryPolicy = retryPolicyStore;
    }

    private long handleError(Throwable throwable) {
        return retryPolicy.getFrequency();
    }

    private io.reactivex.SingleSource<Long> retryRequest(Map<String, Object> session) {
        return retryPolicy.fetchFrequency(session);
    }

    private void saveRetryDelay(long retryFrequency) {
        retryPolicy.saveFrequency(retryFrequency);
    }

    private Map<String, Object> fetchSession() {
        return sessionStore.buildCommonParams();
    }

    @Override
    protected final io.reactivex.Single<Long> createObservable() {
        // onErrorReturn sits last, so it also catches exceptions from parameter building and from
        // saveFrequency inside doOnSuccess.
        return io.reactivex.Single.fromCallable(this::fetchSession)
                .flatMap((Map<String, Object> session) -> retryRequest(session))
                .doOnSuccess((Long delay) -> this.saveRetryDelay(delay))
                .onErrorReturn((Throwable throwable) -> handleError(throwable));
    }
}
