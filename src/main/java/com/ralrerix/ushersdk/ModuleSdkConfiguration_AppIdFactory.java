package com.ralrerix.ushersdk;

import c.c.d_2;
import f.a.a_2;

/**
 * Supplies the app id string read from an UsherSdk.Configuration.
 */
public final class ModuleSdkConfiguration_AppIdFactory implements c.c.b_2<String> {
    private final SdkConfigAccessor module;
    private final a_2<UsherSdk.Configuration> configurationProvider;

    public ModuleSdkConfiguration_AppIdFactory(SdkConfigAccessor module,
                                               a_2<UsherSdk.Configuration> configurationProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
    }

    public static ModuleSdkConfiguration_AppIdFactory create(SdkConfigAccessor module,
                                                             a_2<UsherSdk.Configuration> configurationProvider) {
        return new ModuleSdkConfiguration_AppIdFactory(module, configurationProvider);
    }

    /**
     * The id is whatever getAppCodeKey returns for this configuration.
     */
    public static String provideAppId(SdkConfigAccessor module, UsherSdk.Configuration configuration) {
        String appId = module.getAppCodeKey(configuration);
        d_2.a(appId, "Cannot return null from a non-@Nullable @Provides method");
        return appId;
    }

    @Override
    public final String get() {
        // Reads the configuration again on every call, then delegates.
        return provideAppId(this.module, this.configurationProvider.get());
    }
}
