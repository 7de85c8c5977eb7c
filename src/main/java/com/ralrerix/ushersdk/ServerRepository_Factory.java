/*
 * Dagger factory that builds a ServerUrlStore from SessionSettings and a default URL String on
 * each get() call.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServerRepository_Factory implements Factory<ServerUrlStore> {
  private final Provider<SessionSettings> sessionSettingsProvider;

  /**
   * A plain String provider; the binding decides which default URL it yields.
   */
  private final Provider<String> defaultUrlProvider;

  public ServerRepository_Factory(
      Provider<SessionSettings> sessionSettingsProvider, Provider<String> defaultUrlProvider) {
    this.sessionSettingsProvider = sessionSettingsProvider;
    this.defaultUrlProvider = defaultUrlProvider;
  }

  @Override
  public final ServerUrlStore get() {
    return new ServerUrlStore(sessionSettingsProvider.get(), defaultUrlProvider.get());
  }

  /**
   * Creates a new factory that holds the two providers unresolved.
   */
  public static ServerRepository_Factory create(
      Provider<SessionSettings> sessionSettingsProvider, Provider<String> defaultUrlProvider) {
    return new ServerRepository_Factory(sessionSettingsProvider, defaultUrlProvider);
  }
}
