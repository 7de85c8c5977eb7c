/*
 * Provides an injected String taken from the configuration through
 * SdkConfigAccessor.getAppCodeKey. get() fetches the current UsherSdk.Configuration from its
 * provider on every call and passes it, with the module, to provideAppId.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleSdkConfiguration_AppIdFactory implements dagger.internal.Factory<String> {
    private final SdkConfigAccessor module;
    /**
     * Read lazily in get(), so the configuration need not exist when this factory is built.
     */
    private final Provider<UsherSdk.Configuration> configurationProvider;

    public ModuleSdkConfiguration_AppIdFactory(SdkConfigAccessor module,
                                               Provider<UsherSdk.Configuration> configurationProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
    }

    public static ModuleSdkConfiguration_AppIdFactory create(SdkConfigAccessor module,
                                                             Provider<UsherSdk.Configuration> configurationProvider) {
        return new ModuleSdkConfiguration_AppIdFactory(module, configurationProvider);
    }

    public static String provideAppId(SdkConfigAccessor module, UsherSdk.Configuration configuration) {
        String appId = module.getAppCodeKey(configuration);
        // A null key fails fast with NullPointerException, so provideAppId never returns null.
        Preconditions.checkNotNull(appId, "Cannot return null from a non-@Nullable @Provides method");
        return appId;
    }

    @Override
    public final String get() {
        return provideAppId(this.module, this.configurationProvider.get());
    }
}
