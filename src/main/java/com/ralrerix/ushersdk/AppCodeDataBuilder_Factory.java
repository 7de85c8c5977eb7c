package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() creates a new AppCodeDataFactory. All four providers must be assigned before the
 * first call.
 */
public final class AppCodeDataBuilder_Factory implements Factory<AppCodeDataFactory> {
  private Provider<RequestContext> inviteRepositoryProvider;

  private Provider<SessionManager> tokenProvider;

  private Provider<LocaleProvider> mapperProvider;

  private Provider<ErrorMessageProvider> deviceInfoProvider;

  @Override
  public final AppCodeDataFactory get() {
    // Arguments go in constructor order: RequestContext, SessionManager, LocaleProvider,
    // ErrorMessageProvider.
    return new AppCodeDataFactory(inviteRepositoryProvider.get(), tokenProvider.get(), mapperProvider.get(), deviceInfoProvider.get());
  }
}
