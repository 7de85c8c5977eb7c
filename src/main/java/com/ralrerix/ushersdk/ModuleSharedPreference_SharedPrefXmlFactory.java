/*
 * Provides a String from PrefsProvider.getPrefsFileName, with no dependencies beyond the module
 * itself.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Preconditions;

public final class ModuleSharedPreference_SharedPrefXmlFactory implements dagger.internal.Factory<String> {
    private final PrefsProvider module;

    public ModuleSharedPreference_SharedPrefXmlFactory(PrefsProvider module) {
        this.module = module;
    }

    public static ModuleSharedPreference_SharedPrefXmlFactory create(PrefsProvider module) {
        return new ModuleSharedPreference_SharedPrefXmlFactory(module);
    }

    public static String provideSharedPrefXml(PrefsProvider module) {
        String fileName = module.getPrefsFileName();
        // Only null is rejected, through NullPointerException with this message; every call
        // invokes getPrefsFileName again instead of caching its result.
        Preconditions.checkNotNull(fileName, "Cannot return null from a non-@Nullable @Provides method");
        return fileName;
    }

    @Override
    public final String get() {
        return provideSharedPrefXml(this.module);
    }
}
