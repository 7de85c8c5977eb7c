/*
 * Dagger factory whose get() builds a FingerprintHelper from a request context, session manager,
 * locale provider and error message provider.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Declared with the raw Factory type, so get() returns Object and callers have to cast the result
 * to FingerprintHelper.
 */
public final class AccountMapBuilder_Factory implements Factory {
  private Provider<RequestContext> inviteRepositoryProvider;

  private Provider<SessionManager> tokenProvider;

  private Provider<LocaleProvider> mapperProvider;

  private Provider<ErrorMessageProvider> deviceInfoProvider;

  public AccountMapBuilder_Factory(
      Provider<RequestContext> inviteRepositoryProvider,
      Provider<SessionManager> tokenProvider,
      Provider<LocaleProvider> mapperProvider,
      Provider<ErrorMessageProvider> deviceInfoProvider) {
    this.inviteRepositoryProvider = inviteRepositoryProvider;
    this.tokenProvider = tokenProvider;
    this.mapperProvider = mapperProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Typed entry point: it reads each of the four providers once and builds a new helper on every
   * call.
   */
  public final FingerprintHelper createAccountMapBuilder() {
    return new FingerprintHelper(inviteRepositoryProvider.get(), tokenProvider.get(), mapperProvider.get(), deviceInfoProvider.get());
  }

  @Override
  public final Object get() {
    return createAccountMapBuilder();
  }
}
