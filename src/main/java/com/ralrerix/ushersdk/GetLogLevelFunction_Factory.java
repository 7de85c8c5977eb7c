package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory holding one provider. create() wraps it in a new factory, and get() builds a new
 * UnusedHolder every time.
 */
public final class GetLogLevelFunction_Factory implements Factory<UnusedHolder> {
    private final Provider<DataMasker> logLevelRepositoryProvider;

    public GetLogLevelFunction_Factory(Provider<DataMasker> logLevelRepositoryProvider) {
        this.logLevelRepositoryProvider = logLevelRepositoryProvider;
    }

    public static GetLogLevelFunction_Factory create(Provider<DataMasker> logLevelRepositoryProvider) {
        return new GetLogLevelFunction_Factory(logLevelRepositoryProvider);
    }

    @Override
    public UnusedHolder get() {
        return new UnusedHolder(logLevelRepositoryProvider.get());
    }
}
