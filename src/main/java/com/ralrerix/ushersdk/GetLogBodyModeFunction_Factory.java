/*
 * Dagger factory for GetLogBodyModeFunction that holds the repository provider it was given.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetLogBodyModeFunction_Factory implements Factory<GetLogBodyModeFunction> {

    private final Provider<LogBodyModeRepository> logBodyModeRepositoryProvider;

    public GetLogBodyModeFunction_Factory(Provider<LogBodyModeRepository> logBodyModeRepositoryProvider) {
        this.logBodyModeRepositoryProvider = logBodyModeRepositoryProvider;
    }

    /**
     * Static helper equal to calling the constructor; it gives a new factory on each call.
     */
    public static GetLogBodyModeFunction_Factory create(Provider<LogBodyModeRepository> logBodyModeRepositoryProvider) {
        return new GetLogBodyModeFunction_Factory(logBodyModeRepositoryProvider);
    }

    @Override
    public GetLogBodyModeFunction get() {
        // Each call asks the provider again and wraps the result in a new function object.
        return new GetLogBodyModeFunction(logBodyModeRepositoryProvider.get());
    }
}
