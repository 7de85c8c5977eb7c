/*
 * Turns the user id stored by withUserId into a parameter map through RequestParamsFactory and
 * hands it to the repository's validate call, whose Boolean Single becomes this task's result.
 */
package com.ralrerix.ushersdk;

/**
 * Task that sends a validation request built from a user id
 */
final class UserIdBooleanRequest extends RxTask<Boolean> {
    private String userId;

    private final RequestParamsFactory paramFactory;
    private final AccountRepository repository;

    public UserIdBooleanRequest(SchedulerProvider scheduler,
                                TaskExecutor executor, AccountRepository repository, RequestParamsFactory paramFactory) {

        super(executor, scheduler);

        this.repository = repository;
        this.paramFactory = paramFactory;
    }

    public final UserIdBooleanRequest withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    protected final io.reactivex.Single<Boolean> createObservable() {
        // The map, timestamp included, is built when this method runs, not when the Single is
        // subscribed; without a prior withUserId the userId entry is null.
        return repository.validate(paramFactory.buildParams(userId));
    }
}
