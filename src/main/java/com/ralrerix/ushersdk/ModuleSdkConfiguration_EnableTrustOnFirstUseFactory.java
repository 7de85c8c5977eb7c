package com.ralrerix.ushersdk;

import f.a.a_2;

/**
 * Supplies the trust-on-first-use flag from the SDK configuration.
 */
public final class ModuleSdkConfiguration_EnableTrustOnFirstUseFactory implements c.c.b_2<Boolean> {
    private final SdkConfigAccessor module;
    private final a_2<UsherSdk.Configuration> configurationProvider;

    public ModuleSdkConfiguration_EnableTrustOnFirstUseFactory(SdkConfigAccessor module,
                                                               a_2<UsherSdk.Configuration> configurationProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
    }

    public static ModuleSdkConfiguration_EnableTrustOnFirstUseFactory create(SdkConfigAccessor module,
                                                                             a_2<UsherSdk.Configuration> configurationProvider) {
        return new ModuleSdkConfiguration_EnableTrustOnFirstUseFactory(module, configurationProvider);
    }

    /**
     * The flag is exactly what isDebugEnabled reports for this configuration; nothing else feeds
     * it.
     */
    public static boolean provideEnableTrustOnFirstUse(SdkConfigAccessor module,
                                                       UsherSdk.Configuration configuration) {
        return module.isDebugEnabled(configuration);
    }

    @Override
    public final Boolean get() {
        // The primitive result is autoboxed to Boolean here, so this method never returns null.
        return ModuleSdkConfiguration_EnableTrustOnFirstUseFactory.provideEnableTrustOnFirstUse(this.module,
                this.configurationProvider.get());
    }
}
