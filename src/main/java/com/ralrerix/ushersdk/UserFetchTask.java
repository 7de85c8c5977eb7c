/*
 * Fetches the current user as a Single: at subscription FingerprintHelper.buildParams() supplies
 * the query map, and AccountRepository.fetchUser turns it into a UserEntity.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

/**
 * Get user task.
 */
final class UserFetchTask extends RxTask<UserEntity> {
    private final AccountRepository userService;
    private final FingerprintHelper requestParamsProvider;

    public UserFetchTask(TaskExecutor taskExecutor, SchedulerProvider schedulerProvider, final AccountRepository userService, final FingerprintHelper requestParamsProvider) {
        super(taskExecutor, schedulerProvider);
        this.userService = userService;
        this.requestParamsProvider = requestParamsProvider;
    }

    @Override
    protected final io.reactivex.Single<UserEntity> createObservable() {
        // fromCallable defers building the map so it reflects state at subscription, and any
        // exception while building becomes an error of the Single rather than a throw from
        // createObservable.
        return io.reactivex.Single.fromCallable(this::buildRequestParams)
                .flatMap(this::fetchUser);
    }

    /**
     * Fetch user.
     */
    private io.reactivex.SingleSource<UserEntity> fetchUser(final Map<String, Object> map) {
        return userService.fetchUser(map);
    }

    /**
     * Construct request parameters.
     */
    private Map<String, Object> buildRequestParams() {
        return requestParamsProvider.buildParams();
    }
}
