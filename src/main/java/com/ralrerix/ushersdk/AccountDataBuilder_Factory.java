/*
 * Dagger factory that builds an AccountDataFactory from five providers: request context, session
 * manager, locale provider, timestamped data and error message provider.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountDataBuilder_Factory implements Factory<AccountDataFactory> {
  private Provider<RequestContext> inviteRepositoryProvider;

  private Provider<SessionManager> tokenProvider;

  private Provider<LocaleProvider> mapperProvider;

  private Provider<TimestampedData> deviceInfoProvider;

  private Provider<ErrorMessageProvider> appInfoProvider;

  public AccountDataBuilder_Factory(
      Provider<RequestContext> inviteRepositoryProvider,
      Provider<SessionManager> tokenProvider,
      Provider<LocaleProvider> mapperProvider,
      Provider<TimestampedData> deviceInfoProvider,
      Provider<ErrorMessageProvider> appInfoProvider) {
    this.inviteRepositoryProvider = inviteRepositoryProvider;
    this.tokenProvider = tokenProvider;
    this.mapperProvider = mapperProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public final AccountDataFactory get() {
    // Every call asks all five providers for an instance and passes them in constructor order, so
    // a new AccountDataFactory is returned each time.
    return new AccountDataFactory(inviteRepositoryProvider.get(), tokenProvider.get(), mapperProvider.get(), deviceInfoProvider.get(), appInfoProvider.get());
  }
}
