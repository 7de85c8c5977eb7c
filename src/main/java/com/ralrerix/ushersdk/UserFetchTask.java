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
    protected final e.b.t<UserEntity> createObservable() {
        // Parameters come from FingerprintHelper.buildParams and are then handed to fetchUser. The
        // map is passed on without changes.
        return e.b.t.c(this::buildRequestParams)
                .a(this::fetchUser);
    }

    /**
     * Fetch user.
     */
    private e.b.v<UserEntity> fetchUser(final Map<String, Object> map) {
        return userService.fetchUser(map);
    }

    /**
     * Construct request parameters.
     */
    private Map<String, Object> buildRequestParams() {
        return requestParamsProvider.buildParams();
    }
}
