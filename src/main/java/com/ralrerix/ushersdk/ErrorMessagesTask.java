/*
 * Refreshes the error message list as a Maybe. Request parameters from RequestParamsBuilder go to
 * the repository's fetchIfStale, and any map it emits is saved back through the same repository
 * and then passed on. When fetchIfStale completes empty, nothing is saved and the Maybe completes
 * empty. clearErrorMessages calls the repository's clearLastFetch and does nothing else.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

/**
 * Update Usher error message list
 */

final class ErrorMessagesTask extends BaseUseCase<ErrorMessagesMapEntity> {

    private final ErrorMessagesRepository errorMessageStore;

    private final RequestParamsBuilder paramsBuilder;

    ErrorMessagesTask(final TaskExecutor executor,
                      final SchedulerProvider schedulerProvider,
                      final RequestParamsBuilder paramsBuilder,
                      final ErrorMessagesRepository errorMessagesStore) {

        super(executor, schedulerProvider);
        this.paramsBuilder = paramsBuilder;
        this.errorMessageStore = errorMessagesStore;
    }

    private io.reactivex.MaybeSource<ErrorMessagesMapEntity> fetchErrorMessages(Map<String, Object> params) {
        return errorMessageStore.fetchIfStale(params);
    }

    private void saveErrorMessages(ErrorMessagesMapEntity errorMessages) {
        errorMessageStore.saveErrorMessages(errorMessages);
    }

    private static boolean isPresent(final ErrorMessagesMapEntity errorMessages) {
        return errorMessages != null;
    }

    private Map<String, Object> buildParams() {
        return paramsBuilder.buildParams();
    }


    @Override
    protected final io.reactivex.Maybe<ErrorMessagesMapEntity> createSingle() {
        // buildParams runs inside fromCallable, so it happens once per subscription and its
        // exceptions become error signals. The map is saved before it reaches the subscriber.
        return io.reactivex.Maybe.fromCallable(this::buildParams)
                .flatMap((Map<String, Object> params) -> fetchErrorMessages(params))
                .filter((ErrorMessagesMapEntity errorMessages) -> isPresent(errorMessages))
                .doOnSuccess((ErrorMessagesMapEntity errorMessages) -> saveErrorMessages(errorMessages));
    }

    public final void clearErrorMessages() {
        errorMessageStore.clearLastFetch();
    }
}
