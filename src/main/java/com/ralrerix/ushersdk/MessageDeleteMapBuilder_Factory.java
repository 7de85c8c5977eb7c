/*
 * Dagger factory that builds a MessageDeleteMapBuilder from a RequestContext, a SessionManager, a
 * LocaleProvider and an ErrorMessageProvider, each drawn from its own Provider. It is created
 * through its public constructor.
 */
package com.ralrerix.ushersdk;

public final class MessageDeleteMapBuilder_Factory implements dagger.internal.Factory<MessageDeleteMapBuilder> {
  private javax.inject.Provider<RequestContext> appConfigProvider;

  private javax.inject.Provider<SessionManager> sessionManagerProvider;

  private javax.inject.Provider<LocaleProvider> localeProviderProvider;

  private javax.inject.Provider<ErrorMessageProvider> errorMessageProviderProvider;

  public MessageDeleteMapBuilder_Factory(
      javax.inject.Provider<RequestContext> appConfigProvider,
      javax.inject.Provider<SessionManager> sessionManagerProvider,
      javax.inject.Provider<LocaleProvider> localeProviderProvider,
      javax.inject.Provider<ErrorMessageProvider> errorMessageProviderProvider) {
    this.appConfigProvider = appConfigProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.localeProviderProvider = localeProviderProvider;
    this.errorMessageProviderProvider = errorMessageProviderProvider;
  }

  @Override
  public final MessageDeleteMapBuilder get() {
    // Fetches all four dependencies again on each call, in constructor order, and returns a new
    // builder. Nothing is cached here.
    return new MessageDeleteMapBuilder(appConfigProvider.get(), sessionManagerProvider.get(), localeProviderProvider.get(), errorMessageProviderProvider.get());
  }
}
