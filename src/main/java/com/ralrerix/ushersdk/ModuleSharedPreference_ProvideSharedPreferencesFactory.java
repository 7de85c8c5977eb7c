package com.ralrerix.ushersdk;

import android.content.Context;
import android.content.SharedPreferences;

import c.c.d_2;
import f.a.a_2;

/**
 * Supplies SharedPreferences through getEncryptedPrefs, which needs two names.
 */
public final class ModuleSharedPreference_ProvideSharedPreferencesFactory implements c.c.b_2<SharedPreferences> {
    private final PrefsProvider module;
    private final a_2<Context> context;
    private final a_2<String> name;
    private final a_2<String> secondaryName;

    /**
     * Both names have type String, so swapping them still compiles. Keep the order name, then
     * secondaryName, everywhere.
     */
    public ModuleSharedPreference_ProvideSharedPreferencesFactory(PrefsProvider module, a_2<Context> context,
                                                                  a_2<String> name, a_2<String> secondaryName) {
        this.module = module;
        this.context = context;
        this.name = name;
        this.secondaryName = secondaryName;
    }

    /**
     * Argument order passes straight through to getEncryptedPrefs (context, name, secondaryName);
     * nothing is reordered here.
     */
    public static SharedPreferences provideSharedPreferences(PrefsProvider module, Context context, String name,
                                                             String secondaryName) {
        SharedPreferences preferences = module.getEncryptedPrefs(context, name, secondaryName);
        d_2.a(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }

    public static ModuleSharedPreference_ProvideSharedPreferencesFactory create(PrefsProvider module,
                                                                                a_2<Context> context,
                                                                                a_2<String> name,
                                                                                a_2<String> secondaryName) {
        return new ModuleSharedPreference_ProvideSharedPreferencesFactory(module, context, name, secondaryName);
    }

    @Override
    public final SharedPreferences get() {
        // All three inputs are read again on every call.
        return ModuleSharedPreference_ProvideSharedPreferencesFactory.provideSharedPreferences(this.module,
                this.context.get(), this.name.get(), this.secondaryName.get());
    }
}
