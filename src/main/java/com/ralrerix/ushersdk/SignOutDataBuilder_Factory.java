/*
 * Supplies SignOutDataFactory instances for Dagger. Each get() pulls one value from each of four
 * providers and passes them to the SignOutDataFactory constructor. An instance can be made through
 * the constructor or the static create, which only forwards its arguments.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignOutDataBuilder_Factory implements Factory<SignOutDataFactory> {
  /**
   * Providers are stored instead of their values, so each dependency is resolved at every get()
   * call rather than when the factory is built.
   */
  private Provider<RequestContext> requestContextProvider;

  private Provider<LocaleProvider> localeProviderProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<ErrorMessageProvider> errorMessageProviderProvider;

  public SignOutDataBuilder_Factory(
      Provider<RequestContext> requestContextProvider,
      Provider<LocaleProvider> localeProviderProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ErrorMessageProvider> errorMessageProviderProvider) {
    this.requestContextProvider = requestContextProvider;
    this.localeProviderProvider = localeProviderProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.errorMessageProviderProvider = errorMessageProviderProvider;
  }

  public static SignOutDataBuilder_Factory create(
      Provider<RequestContext> requestContextProvider,
      Provider<LocaleProvider> localeProviderProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ErrorMessageProvider> errorMessageProviderProvider) {
    return new SignOutDataBuilder_Factory(
        requestContextProvider, localeProviderProvider, sessionManagerProvider, errorMessageProviderProvider);
  }

  /**
   * Argument order must match the SignOutDataFactory constructor: request context, locale, session
   * manager, then error messages. A new factory is built on every call.
   */
  @Override
  public final SignOutDataFactory get() {
    return new SignOutDataFactory(
        requestContextProvider.get(), localeProviderProvider.get(), sessionManagerProvider.get(), errorMessageProviderProvider.get());
  }
}
