/*
 * Provides a PasswordDataFactory for injection. Each get call draws from the five providers and
 * passes the values to the constructor in field order. The field names do not match their types:
 * localeProvider holds SessionManager, deviceProvider holds CharEncoder and userProvider holds
 * ErrorMessageProvider.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PasswordDataBuilder_Factory implements Factory<PasswordDataFactory> {
  private Provider<RequestContext> configProvider;

  private Provider<SessionManager> localeProvider;

  private Provider<LocaleProvider> purposeProvider;

  private Provider<CharEncoder> deviceProvider;

  private Provider<ErrorMessageProvider> userProvider;

  public PasswordDataBuilder_Factory(Provider<RequestContext> configProvider,
      Provider<SessionManager> localeProvider, Provider<LocaleProvider> purposeProvider,
      Provider<CharEncoder> deviceProvider, Provider<ErrorMessageProvider> userProvider) {
    this.configProvider = configProvider;
    this.localeProvider = localeProvider;
    this.purposeProvider = purposeProvider;
    this.deviceProvider = deviceProvider;
    this.userProvider = userProvider;
  }


  @Override
  public PasswordDataFactory get() {
    return new PasswordDataFactory(configProvider.get(), localeProvider.get(), purposeProvider.get(), deviceProvider.get(), userProvider.get());
  }

}
