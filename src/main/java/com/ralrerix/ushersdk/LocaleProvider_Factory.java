/*
 * Dagger factory that gives each new LocaleProvider the Provider of the locale String.
 */
package com.ralrerix.ushersdk;

public final class LocaleProvider_Factory implements dagger.internal.Factory<LocaleProvider> {
  private final javax.inject.Provider<String> localeSupplierProvider;

  public LocaleProvider_Factory(javax.inject.Provider<String> localeSupplierProvider) {
    this.localeSupplierProvider = localeSupplierProvider;
  }

  @Override
  public final LocaleProvider get() {
    // The Provider itself is passed, not a String fetched now, so the value is read only when
    // LocaleProvider calls it.
    return new LocaleProvider(localeSupplierProvider);
  }

  public static LocaleProvider_Factory create(javax.inject.Provider<String> localeSupplierProvider) {
    return new LocaleProvider_Factory(localeSupplierProvider);
  }
}
