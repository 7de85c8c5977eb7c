/*
 * Dagger factory that builds an AppCodeDataFactory from the request context, session manager,
 * locale provider and error message provider.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppCodeDataBuilder_Factory implements Factory<AppCodeDataFactory> {
  private Provider<RequestContext> inviteRepositoryProvider;

  private Provider<SessionManager> tokenProvider;

  private Provider<LocaleProvider> mapperProvider;

  private Provider<ErrorMessageProvider> deviceInfoProvider;

  public AppCodeDataBuilder_Factory(
      Provider<RequestContext> inviteRepositoryProvider,
      Provider<SessionManager> tokenProvider,
      Provider<LocaleProvider> mapperProvider,
      Provider<ErrorMessageProvider> deviceInfoProvider) {
    this.inviteRepositoryProvider = inviteRepositoryProvider;
    this.tokenProvider = tokenProvider;
    this.mapperProvider = mapperProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public final AppCodeDataFactory get() {
    // Each call queries all four providers and creates a new AppCodeDataFactory.
    return new AppCodeDataFactory(inviteRepositoryProvider.get(), tokenProvider.get(), mapperProvider.get(), deviceInfoProvider.get());
  }
}
