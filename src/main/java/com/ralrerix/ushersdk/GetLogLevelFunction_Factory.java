package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory holding one provider. create() wraps it in a new factory, and get() builds a new
 * GetLogLevelFunction every time.
 */
public final class GetLogLevelFunction_Factory implements Factory<GetLogLevelFunction> {
    private final Provider<LogBodyModeRepository> logLevelRepositoryProvider;

    public GetLogLevelFunction_Factory(Provider<LogBodyModeRepository> logLevelRepositoryProvider) {
        this.logLevelRepositoryProvider = logLevelRepositoryProvider;
    }

    public static GetLogLevelFunction_Factory create(Provider<LogBodyModeRepository> logLevelRepositoryProvider) {
        return new GetLogLevelFunction_Factory(logLevelRepositoryProvider);
    }

    @Override
    public GetLogLevelFunction get() {
        return new GetLogLevelFunction(logLevelRepositoryProvider.get());
    }
}
