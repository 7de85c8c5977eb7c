package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides PasswordDataFactory. Each get() resolves all five providers and builds a new instance.
 */
public final class PasswordDataBuilder_Factory implements Factory<PasswordDataFactory> {
  private Provider<RequestContext> configProvider;

  private Provider<SessionManager> localeProvider;

  private Provider<LocaleProvider> purposeProvider;

  private Provider<CharEncoder> deviceProvider;

  private Provider<ErrorMessageProvider> userProvider;


  @Override
  public PasswordDataFactory get() {
    // Match providers to constructor parameters by type, not by field name.
    return new PasswordDataFactory(configProvider.get(), localeProvider.get(), purposeProvider.get(), deviceProvider.get(), userProvider.get());
  }

}
