package com.ralrerix.ushersdk;

final class LocaleProvider {

    private final f.a.a_2<String> localeSupplier;

    LocaleProvider(f.a.a_2<String> localeSupplier) {
        this.localeSupplier = localeSupplier;
    }

    /**
     * localeSupplier.get() is called on every use, and the result is not kept.
     */
    final String getLocaleTag() {
        return localeSupplier.get();
    }
}
