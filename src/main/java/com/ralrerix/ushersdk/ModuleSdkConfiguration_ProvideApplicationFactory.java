/*
 * Provides the Android Application object for injection by asking SdkConfigAccessor.getApplication
 * to extract it from the current UsherSdk.Configuration. get() resolves the configuration provider
 * on every call. provideApplication adds a null check, so a configuration that yields no
 * application fails at injection time.
 */
package com.ralrerix.ushersdk;

import android.app.Application;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleSdkConfiguration_ProvideApplicationFactory implements dagger.internal.Factory<Application> {
    private final SdkConfigAccessor module;
    private final Provider<UsherSdk.Configuration> configurationProvider;

    public ModuleSdkConfiguration_ProvideApplicationFactory(SdkConfigAccessor module,
                                                            Provider<UsherSdk.Configuration> configurationProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
    }

    public static Application provideApplication(SdkConfigAccessor module, UsherSdk.Configuration configuration) {
        Application application = module.getApplication(configuration);
        // Throws NullPointerException with this message when getApplication yields null, so every
        // consumer gets a non-null Application.
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }

    public static ModuleSdkConfiguration_ProvideApplicationFactory create(SdkConfigAccessor module,
                                                                          Provider<UsherSdk.Configuration> configurationProvider) {
        return new ModuleSdkConfiguration_ProvideApplicationFactory(module, configurationProvider);
    }

    @Override
    public final Application get() {
        // The configuration is fetched at call time, not captured when the factory is made.
        return provideApplication(this.module, this.configurationProvider.get());
    }
}
