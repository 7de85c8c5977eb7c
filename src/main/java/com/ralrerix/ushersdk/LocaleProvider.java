/*
 * Returns the locale tag from an injected Provider, asking it again on every call instead of
 * caching.
 */
package com.ralrerix.ushersdk;

final class LocaleProvider {

    private final javax.inject.Provider<String> localeSupplier;

    LocaleProvider(javax.inject.Provider<String> localeSupplier) {
        this.localeSupplier = localeSupplier;
    }

    final String getLocaleTag() {
        return localeSupplier.get();
    }
}
