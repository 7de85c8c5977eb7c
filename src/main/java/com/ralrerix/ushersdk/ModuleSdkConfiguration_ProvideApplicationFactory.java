package com.ralrerix.ushersdk;

import android.app.Application;

import c.c.d_2;
import f.a.a_2;

/**
 * Supplies the Application object held by the SDK configuration.
 */
public final class ModuleSdkConfiguration_ProvideApplicationFactory implements c.c.b_2<Application> {
    private final SdkConfigAccessor module;
    private final a_2<UsherSdk.Configuration> configurationProvider;

    public ModuleSdkConfiguration_ProvideApplicationFactory(SdkConfigAccessor module,
                                                            a_2<UsherSdk.Configuration> configurationProvider) {
        this.module = module;
        this.configurationProvider = configurationProvider;
    }

    /**
     * Takes the Application from getApplication. The Context factory builds on an Application in
     * turn.
     */
    public static Application provideApplication(SdkConfigAccessor module, UsherSdk.Configuration configuration) {
        Application application = module.getApplication(configuration);
        d_2.a(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }

    public static ModuleSdkConfiguration_ProvideApplicationFactory create(SdkConfigAccessor module,
                                                                          a_2<UsherSdk.Configuration> configurationProvider) {
        return new ModuleSdkConfiguration_ProvideApplicationFactory(module, configurationProvider);
    }

    @Override
    public final Application get() {
        // Re-reads the configuration on each call before delegating.
        return provideApplication(this.module, this.configurationProvider.get());
    }
}
