/*
 * Provides the server URL String by reading it from the current UsherSdk.Configuration through
 * SdkConfigAccessor.getServerUrl. create and the constructor store the module and the
 * configuration provider. get() resolves the provider on each call and routes through
 * provideServerUrl, which throws on null.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleSdkConfiguration_ProvideServerUrlFactory implements dagger.internal.Factory<String> {
    private final SdkConfigAccessor module;
    private final Provider<UsherSdk.Configuration> configurationProvider;

    public ModuleSdkConfiguration_ProvideServerUrlFactory(SdkConfigAccessor module,
                                                          Provider<UsherSdk.Configuration> configurationProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
    }

    public static ModuleSdkConfiguration_ProvideServerUrlFactory create(SdkConfigAccessor module,
                                                                        Provider<UsherSdk.Configuration> configurationProvider) {
        return new ModuleSdkConfiguration_ProvideServerUrlFactory(module, configurationProvider);
    }

    public static String provideServerUrl(SdkConfigAccessor module, UsherSdk.Configuration configuration) {
        String serverUrl = module.getServerUrl(configuration);
        // Only null is rejected; an empty or malformed URL string passes through unchanged.
        Preconditions.checkNotNull(serverUrl, "Cannot return null from a non-@Nullable @Provides method");
        return serverUrl;
    }

    @Override
    public final String get() {
        // A fresh lookup on every call, so this factory caches no URL.
        return provideServerUrl(this.module, this.configurationProvider.get());
    }
}
