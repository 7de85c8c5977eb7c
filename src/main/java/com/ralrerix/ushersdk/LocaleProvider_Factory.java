package com.ralrerix.ushersdk;

public final class LocaleProvider_Factory implements c.c.b_2<LocaleProvider> {
  private final f.a.a_2<String> localeSupplierProvider;

  public LocaleProvider_Factory(f.a.a_2<String> localeSupplierProvider) {
    this.localeSupplierProvider = localeSupplierProvider;
  }

  @Override
  public final LocaleProvider get() {
    // The supplier is passed on as is, so no locale string is read when the LocaleProvider is
    // created.
    return new LocaleProvider(localeSupplierProvider);
  }

  public static LocaleProvider_Factory create(f.a.a_2<String> localeSupplierProvider) {
    return new LocaleProvider_Factory(localeSupplierProvider);
  }
}
