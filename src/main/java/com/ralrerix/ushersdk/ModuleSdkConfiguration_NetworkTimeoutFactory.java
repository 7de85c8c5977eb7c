/*
 * Provides an Integer for injection equal to the value SdkConfigAccessor.getEnvironment returns
 * for the current UsherSdk.Configuration. get() reads the configuration provider each time and
 * delegates to provideNetworkTimeout.
 */
package com.ralrerix.ushersdk;

import javax.inject.Provider;

public final class ModuleSdkConfiguration_NetworkTimeoutFactory implements dagger.internal.Factory<Integer> {
    private final SdkConfigAccessor module;
    private final Provider<UsherSdk.Configuration> configurationProvider;

    public ModuleSdkConfiguration_NetworkTimeoutFactory(SdkConfigAccessor module,
                                                        Provider<UsherSdk.Configuration> configurationProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
    }

    public static int provideNetworkTimeout(SdkConfigAccessor module, UsherSdk.Configuration configuration) {
        // The int comes straight from getEnvironment with no range check or conversion, so any
        // value it returns, including zero or a negative number, is injected as is.
        return module.getEnvironment(configuration);
    }

    public static ModuleSdkConfiguration_NetworkTimeoutFactory create(SdkConfigAccessor module,
                                                                      Provider<UsherSdk.Configuration> configurationProvider) {
        return new ModuleSdkConfiguration_NetworkTimeoutFactory(module, configurationProvider);
    }

    @Override
    public final Integer get() {
        return provideNetworkTimeout(this.module, this.configurationProvider.get());
    }
}
