/*
 * Dagger factory creating an IotDataFactory; the constructor stores its four providers unchanged.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class IotDataBuilder_Factory implements Factory<IotDataFactory> {
  private Provider<RequestContext> appIdProvider;

  private Provider<SessionManager> sessionProvider;

  private Provider<LocaleProvider> localeProvider;

  private Provider<ErrorMessageProvider> settingsProvider;

  public IotDataBuilder_Factory(
      Provider<RequestContext> appIdProvider,
      Provider<SessionManager> sessionProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<ErrorMessageProvider> settingsProvider) {
    this.appIdProvider = appIdProvider;
    this.sessionProvider = sessionProvider;
    this.localeProvider = localeProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public IotDataFactory get() {
    // Each call builds a new IotDataFactory and asks every provider again, passing RequestContext,
    // SessionManager, LocaleProvider, then ErrorMessageProvider.
    return new IotDataFactory(appIdProvider.get(), sessionProvider.get(), localeProvider.get(), settingsProvider.get());
  }
}
