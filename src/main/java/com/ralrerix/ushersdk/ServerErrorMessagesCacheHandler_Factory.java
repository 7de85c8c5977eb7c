/*
 * Dagger factory that builds an ErrorMessagesCache from a LocaleManager, SessionSettings and Gson,
 * each asked from its provider on each get() call. The static create method wraps the constructor.
 * ServerErrorMessagesRepository_Factory takes a provider of this cache type.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServerErrorMessagesCacheHandler_Factory
    implements Factory<ErrorMessagesCache> {
  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<SessionSettings> sessionSettingsProvider;

  private final Provider<Gson> gsonProvider;

  public ServerErrorMessagesCacheHandler_Factory(
      Provider<LocaleManager> localeManagerProvider,
      Provider<SessionSettings> sessionSettingsProvider,
      Provider<Gson> gsonProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.sessionSettingsProvider = sessionSettingsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final ErrorMessagesCache get() {
    return new ErrorMessagesCache(
        localeManagerProvider.get(), sessionSettingsProvider.get(), gsonProvider.get());
  }

  /**
   * Makes a new factory each time; the three providers are stored, not resolved.
   */
  public static ServerErrorMessagesCacheHandler_Factory create(
      Provider<LocaleManager> localeManagerProvider,
      Provider<SessionSettings> sessionSettingsProvider,
      Provider<Gson> gsonProvider) {
    return new ServerErrorMessagesCacheHandler_Factory(
        localeManagerProvider, sessionSettingsProvider, gsonProvider);
  }
}
