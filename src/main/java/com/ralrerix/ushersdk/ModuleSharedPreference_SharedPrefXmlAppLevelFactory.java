/*
 * Provides a String by asking PrefsProvider.getAppLevelPrefsFileName for it. The factory has no
 * other inputs, so get() only forwards to provideSharedPrefXmlAppLevel.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Preconditions;

public final class ModuleSharedPreference_SharedPrefXmlAppLevelFactory implements dagger.internal.Factory<String> {
    private final PrefsProvider module;

    public ModuleSharedPreference_SharedPrefXmlAppLevelFactory(PrefsProvider module) {
        this.module = module;
    }

    public static ModuleSharedPreference_SharedPrefXmlAppLevelFactory create(PrefsProvider module) {
        return new ModuleSharedPreference_SharedPrefXmlAppLevelFactory(module);
    }

    public static String provideSharedPrefXmlAppLevel(PrefsProvider module) {
        String fileName = module.getAppLevelPrefsFileName();
        // A null name throws NullPointerException with this message, so injected values are never
        // null; an empty String is not rejected.
        Preconditions.checkNotNull(fileName, "Cannot return null from a non-@Nullable @Provides method");
        return fileName;
    }

    @Override
    public final String get() {
        return provideSharedPrefXmlAppLevel(this.module);
    }
}
