/*
 * Dagger factory that creates an ErrorMessagesRepository from the UsherApi, a LocaleManager and an
 * ErrorMessagesCache on each get(). This factory and ServerErrorMessagesCacheHandler_Factory both
 * take a LocaleManager provider, so the repository and its cache share a locale manager if that
 * provider returns one instance.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServerErrorMessagesRepository_Factory
    implements Factory<ErrorMessagesRepository> {
  private final Provider<UsherApi> usherApiProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<ErrorMessagesCache> errorMessagesCacheProvider;

  public ServerErrorMessagesRepository_Factory(
      Provider<UsherApi> usherApiProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<ErrorMessagesCache> errorMessagesCacheProvider) {
    this.usherApiProvider = usherApiProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.errorMessagesCacheProvider = errorMessagesCacheProvider;
  }

  @Override
  public final ErrorMessagesRepository get() {
    return new ErrorMessagesRepository(
        usherApiProvider.get(), localeManagerProvider.get(), errorMessagesCacheProvider.get());
  }

  /**
   * Static shortcut to the constructor, with the same parameter order.
   */
  public static ServerErrorMessagesRepository_Factory create(
      Provider<UsherApi> usherApiProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<ErrorMessagesCache> errorMessagesCacheProvider) {
    return new ServerErrorMessagesRepository_Factory(
        usherApiProvider, localeManagerProvider, errorMessagesCacheProvider);
  }
}
