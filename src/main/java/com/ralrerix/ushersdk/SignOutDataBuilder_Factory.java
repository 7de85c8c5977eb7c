package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new SignOutDataFactory and reads every provider once; nothing is cached.
 */
public final class SignOutDataBuilder_Factory implements Factory<SignOutDataFactory> {
  private Provider<RequestContext> requestContextProvider;

  private Provider<LocaleProvider> localeProviderProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<ErrorMessageProvider> errorMessageProviderProvider;

  @Override
  public final SignOutDataFactory get() {
    // Arguments must stay in the SignOutDataFactory constructor order.
    return new SignOutDataFactory(
        requestContextProvider.get(), localeProviderProvider.get(), sessionManagerProvider.get(), errorMessageProviderProvider.get());
  }
}
