package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() creates a new AccountDataFactory from five providers, which must all be assigned
 * first.
 */
public final class AccountDataBuilder_Factory implements Factory<AccountDataFactory> {
  private Provider<RequestContext> inviteRepositoryProvider;

  private Provider<SessionManager> tokenProvider;

  private Provider<LocaleProvider> mapperProvider;

  private Provider<TimestampedData> deviceInfoProvider;

  private Provider<ErrorMessageProvider> appInfoProvider;

  @Override
  public final AccountDataFactory get() {
    // Arguments go in constructor order: RequestContext, SessionManager, LocaleProvider,
    // TimestampedData, ErrorMessageProvider.
    return new AccountDataFactory(inviteRepositoryProvider.get(), tokenProvider.get(), mapperProvider.get(), deviceInfoProvider.get(), appInfoProvider.get());
  }
}
