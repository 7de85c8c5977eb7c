/*
 * Dagger factory creating an IotDataMapFactory from four providers that are fixed at construction.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class IotDeletionMapBuilder_Factory implements Factory<IotDataMapFactory> {
  /**
   * The providers are final, so the ones passed to the constructor stay in place for the factory's
   * whole life.
   */
  private final Provider<RequestContext> iotRepositoryProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<LocaleProvider> iotMapperProvider;

  private final Provider<ErrorMessageProvider> settingsProvider;

  /**
   * Only stores the providers; none is called until get().
   */
  public IotDeletionMapBuilder_Factory(Provider<RequestContext> iotRepositoryProvider,
      Provider<SessionManager> sessionProvider, Provider<LocaleProvider> iotMapperProvider,
      Provider<ErrorMessageProvider> settingsProvider) {
    this.iotRepositoryProvider = iotRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.iotMapperProvider = iotMapperProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static shortcut equal to calling the constructor with the same four providers; each call
   * returns a new factory.
   */
  public static IotDeletionMapBuilder_Factory create(Provider<RequestContext> iotRepositoryProvider,
      Provider<SessionManager> sessionProvider, Provider<LocaleProvider> iotMapperProvider,
      Provider<ErrorMessageProvider> settingsProvider) {
    return new IotDeletionMapBuilder_Factory(iotRepositoryProvider, sessionProvider, iotMapperProvider, settingsProvider);
  }

  @Override
  public IotDataMapFactory get() {
    // Each call builds a new IotDataMapFactory from RequestContext, SessionManager, LocaleProvider
    // and ErrorMessageProvider, in that order.
    return new IotDataMapFactory(iotRepositoryProvider.get(), sessionProvider.get(), iotMapperProvider.get(), settingsProvider.get());
  }
}
