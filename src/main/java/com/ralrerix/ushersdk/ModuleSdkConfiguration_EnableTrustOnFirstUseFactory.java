/*
 * Provides a Boolean whose value comes from SdkConfigAccessor.isDebugEnabled on the current
 * UsherSdk.Configuration. get() obtains the configuration from its provider on each call and
 * delegates to the static method, which returns a primitive.
 */
package com.ralrerix.ushersdk;

import javax.inject.Provider;

public final class ModuleSdkConfiguration_EnableTrustOnFirstUseFactory implements dagger.internal.Factory<Boolean> {
    private final SdkConfigAccessor module;
    private final Provider<UsherSdk.Configuration> configurationProvider;

    public ModuleSdkConfiguration_EnableTrustOnFirstUseFactory(SdkConfigAccessor module,
                                                               Provider<UsherSdk.Configuration> configurationProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
    }

    public static ModuleSdkConfiguration_EnableTrustOnFirstUseFactory create(SdkConfigAccessor module,
                                                                             Provider<UsherSdk.Configuration> configurationProvider) {
        return new ModuleSdkConfiguration_EnableTrustOnFirstUseFactory(module, configurationProvider);
    }

    public static boolean provideEnableTrustOnFirstUse(SdkConfigAccessor module,
                                                       UsherSdk.Configuration configuration) {
        // No null check here, unlike the String and object factories, because the result is a
        // primitive boolean.
        return module.isDebugEnabled(configuration);
    }

    @Override
    public final Boolean get() {
        // The primitive result is autoboxed to Boolean to meet the Factory<Boolean> contract.
        return ModuleSdkConfiguration_EnableTrustOnFirstUseFactory.provideEnableTrustOnFirstUse(this.module,
                this.configurationProvider.get());
    }
}
