/*
 * Follows the same flow as the Boolean variant, but passes the built parameters to
 * fetchErrorMessage and yields its String result.
 */
package com.ralrerix.ushersdk;

/**
 * Task that sends a request built from a user id
 */
final class UserIdRequest extends RxTask<String> {
    private String userId;

    private final RequestParamsFactory paramFactory;
    private final AccountRepository repository;

    UserIdRequest(SchedulerProvider scheduler,
                  TaskExecutor executor, AccountRepository repository, RequestParamsFactory paramFactory) {

        super(executor, scheduler);

        this.repository = repository;
        this.paramFactory = paramFactory;
    }

    final UserIdRequest withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    protected final io.reactivex.Single<String> createObservable() {
        // The map is built anew on each call from the current userId, so calling withUserId again
        // before this picks up the new id.
        return repository.fetchErrorMessage(paramFactory.buildParams(userId));
    }
}
