/*
 * Provides a SharedPreferences instance for injection by calling PrefsProvider.getPrefs with a
 * Context and a name String. get() resolves both providers on every call, and
 * provideSharedPreferencesAppLevel refuses a null result. This variant takes a single name, unlike
 * the factory that also passes a secondary name to getEncryptedPrefs.
 */
package com.ralrerix.ushersdk;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleSharedPreference_ProvideSharedPreferencesAppLevelFactory
        implements dagger.internal.Factory<SharedPreferences> {
    private final PrefsProvider module;
    private final Provider<Context> context;
    /**
     * Second argument to getPrefs; any String the provider returns, including an empty one, is
     * passed through unchecked.
     */
    private final Provider<String> name;

    public ModuleSharedPreference_ProvideSharedPreferencesAppLevelFactory(PrefsProvider module, Provider<Context> context,
                                                                          Provider<String> name) {
        this.module = module;
        this.context = context;
        this.name = name;
    }

    public static SharedPreferences provideSharedPreferencesAppLevel(PrefsProvider module, Context context,
                                                                     String name) {
        SharedPreferences preferences = module.getPrefs(context, name);
        // A null preferences object throws NullPointerException with this message.
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }

    public static ModuleSharedPreference_ProvideSharedPreferencesAppLevelFactory create(PrefsProvider module,
                                                                                        Provider<Context> context,
                                                                                        Provider<String> name) {
        return new ModuleSharedPreference_ProvideSharedPreferencesAppLevelFactory(module, context, name);
    }

    @Override
    public final SharedPreferences get() {
        return ModuleSharedPreference_ProvideSharedPreferencesAppLevelFactory.provideSharedPreferencesAppLevel(
                this.module, this.context.get(), this.name.get());
    }
}
