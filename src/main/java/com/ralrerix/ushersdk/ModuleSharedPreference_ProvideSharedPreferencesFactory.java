/*
 * Provides a SharedPreferences instance built by PrefsProvider.getEncryptedPrefs from a Context
 * and two Strings. get() resolves all three providers on every call, in the order context, name,
 * secondaryName, and passes them to provideSharedPreferences, which null-checks the result. Both
 * String inputs have the type Provider<String>, so which one is which depends only on argument
 * position.
 */
package com.ralrerix.ushersdk;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleSharedPreference_ProvideSharedPreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
    private final PrefsProvider module;
    private final Provider<Context> context;
    private final Provider<String> name;
    private final Provider<String> secondaryName;

    /**
     * name and secondaryName have the same type, so a caller that swaps them still compiles but
     * hands getEncryptedPrefs its arguments in the wrong slots.
     */
    public ModuleSharedPreference_ProvideSharedPreferencesFactory(PrefsProvider module, Provider<Context> context,
                                                                  Provider<String> name, Provider<String> secondaryName) {
        this.module = module;
        this.context = context;
        this.name = name;
        this.secondaryName = secondaryName;
    }

    public static SharedPreferences provideSharedPreferences(PrefsProvider module, Context context, String name,
                                                             String secondaryName) {
        SharedPreferences preferences = module.getEncryptedPrefs(context, name, secondaryName);
        // NullPointerException with this message if getEncryptedPrefs returns null.
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }

    public static ModuleSharedPreference_ProvideSharedPreferencesFactory create(PrefsProvider module,
                                                                                Provider<Context> context,
                                                                                Provider<String> name,
                                                                                Provider<String> secondaryName) {
        return new ModuleSharedPreference_ProvideSharedPreferencesFactory(module, context, name, secondaryName);
    }

    @Override
    public final SharedPreferences get() {
        return ModuleSharedPreference_ProvideSharedPreferencesFactory.provideSharedPreferences(this.module,
                this.context.get(), this.name.get(), this.secondaryName.get());
    }
}
