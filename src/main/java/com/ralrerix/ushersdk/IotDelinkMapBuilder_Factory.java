/*
 * Dagger factory creating an IotDelinkMapFactory. It has no static create(), so it is built
 * through its constructor.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class IotDelinkMapBuilder_Factory implements Factory<IotDelinkMapFactory> {
  private Provider<RequestContext> iotRepositoryProvider;

  private Provider<SessionManager> sessionProvider;

  private Provider<LocaleProvider> iotMapperProvider;

  private Provider<ErrorMessageProvider> settingsProvider;

  /**
   * Stores the four providers without calling them; they are asked for values on each get().
   */
  public IotDelinkMapBuilder_Factory(Provider<RequestContext> iotRepositoryProvider,
      Provider<SessionManager> sessionProvider, Provider<LocaleProvider> iotMapperProvider,
      Provider<ErrorMessageProvider> settingsProvider) {
    this.iotRepositoryProvider = iotRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.iotMapperProvider = iotMapperProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public IotDelinkMapFactory get() {
    // Each call builds a new IotDelinkMapFactory, passing RequestContext, SessionManager,
    // LocaleProvider, then ErrorMessageProvider.
    return new IotDelinkMapFactory(iotRepositoryProvider.get(), sessionProvider.get(), iotMapperProvider.get(), settingsProvider.get());
  }
}
