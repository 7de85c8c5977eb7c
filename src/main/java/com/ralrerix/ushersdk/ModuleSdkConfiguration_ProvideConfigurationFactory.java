/*
 * Provides an android.content.res.Configuration, the Android resource configuration rather than
 * UsherSdk.Configuration, produced by SdkConfigAccessor.copyConfiguration from an injected
 * Context. get() pulls the Context from its provider on each call and hands it to
 * provideConfiguration, which rejects a null result.
 */
package com.ralrerix.ushersdk;

import android.content.Context;
import android.content.res.Configuration;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleSdkConfiguration_ProvideConfigurationFactory implements dagger.internal.Factory<Configuration> {
    private final SdkConfigAccessor module;
    private final Provider<Context> context;

    public ModuleSdkConfiguration_ProvideConfigurationFactory(SdkConfigAccessor module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    public static Configuration provideConfiguration(SdkConfigAccessor module, Context context) {
        Configuration configuration = module.copyConfiguration(context);
        // A null Configuration throws NullPointerException with this message.
        Preconditions.checkNotNull(configuration, "Cannot return null from a non-@Nullable @Provides method");
        return configuration;
    }

    public static ModuleSdkConfiguration_ProvideConfigurationFactory create(SdkConfigAccessor module,
                                                                            Provider<Context> context) {
        return new ModuleSdkConfiguration_ProvideConfigurationFactory(module, context);
    }

    @Override
    public final Configuration get() {
        // The Context provider is read at call time; the factory keeps only the provider.
        return provideConfiguration(this.module, this.context.get());
    }
}
