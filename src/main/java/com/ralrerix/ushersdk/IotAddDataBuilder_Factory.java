/*
 * Dagger factory creating an IotAddDataFactory; the constructor stores its four providers
 * unchanged.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class IotAddDataBuilder_Factory implements Factory<IotAddDataFactory> {
  private Provider<RequestContext> appIdProvider;

  private Provider<SessionManager> sessionProvider;

  private Provider<LocaleProvider> localeProvider;

  private Provider<ErrorMessageProvider> settingsProvider;

  public IotAddDataBuilder_Factory(Provider<RequestContext> appIdProvider,
      Provider<SessionManager> sessionProvider, Provider<LocaleProvider> localeProvider,
      Provider<ErrorMessageProvider> settingsProvider) {
    this.appIdProvider = appIdProvider;
    this.sessionProvider = sessionProvider;
    this.localeProvider = localeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public IotAddDataFactory get() {
    // Each call builds a new IotAddDataFactory and asks every provider again, passing
    // RequestContext, SessionManager, LocaleProvider, then ErrorMessageProvider.
    return new IotAddDataFactory(appIdProvider.get(), sessionProvider.get(), localeProvider.get(), settingsProvider.get());
  }
}
