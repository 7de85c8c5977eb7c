/*
 * Provides a Context for injection by passing the Application from its provider to
 * SdkConfigAccessor.getAppContext. get() resolves the Application on every call, and
 * provideContext null-checks the result before returning it.
 */
package com.ralrerix.ushersdk;

import android.app.Application;
import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleSdkConfiguration_ProvideContextFactory implements dagger.internal.Factory<Context> {
    private final SdkConfigAccessor module;
    private final Provider<Application> application;

    public ModuleSdkConfiguration_ProvideContextFactory(SdkConfigAccessor module, Provider<Application> application) {
        this.module = module;
        this.application = application;
    }

    public static Context provideContext(SdkConfigAccessor module, Application application) {
        Context context = module.getAppContext(application);
        // NullPointerException with this message if getAppContext returns null, so injected
        // Context values are never null.
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    public static ModuleSdkConfiguration_ProvideContextFactory create(SdkConfigAccessor module,
                                                                      Provider<Application> application) {
        return new ModuleSdkConfiguration_ProvideContextFactory(module, application);
    }

    @Override
    public final Context get() {
        return provideContext(this.module, this.application.get());
    }
}
