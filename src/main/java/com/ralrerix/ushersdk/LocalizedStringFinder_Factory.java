/*
 * Dagger factory that assembles a ResourceStringProvider from a Context, a Configuration, a
 * LocaleManager and an ErrorMessagesCache, each from its own Provider. create() only wraps the
 * four Providers; nothing is fetched until get() runs.
 */
package com.ralrerix.ushersdk;

import android.content.Context;
import android.content.res.Configuration;

public final class LocalizedStringFinder_Factory implements dagger.internal.Factory<ResourceStringProvider> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Configuration> configurationProvider;

  /**
   * Supplies the LocaleManager, which becomes the third constructor argument.
   */
  private final javax.inject.Provider<LocaleManager> localeRepositoryProvider;

  private final javax.inject.Provider<ErrorMessagesCache> errorMessagesCacheProvider;

  public LocalizedStringFinder_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Configuration> configurationProvider,
      javax.inject.Provider<LocaleManager> localeRepositoryProvider,
      javax.inject.Provider<ErrorMessagesCache> errorMessagesCacheProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.errorMessagesCacheProvider = errorMessagesCacheProvider;
  }

  @Override
  public final ResourceStringProvider get() {
    // Fetches the four dependencies on every call, in constructor order, and builds a new
    // ResourceStringProvider. Whether the LocaleManager or the cache is shared between results
    // depends on how those Providers are scoped.
    return new ResourceStringProvider(contextProvider.get(), configurationProvider.get(), localeRepositoryProvider.get(), errorMessagesCacheProvider.get());
  }

  public static LocalizedStringFinder_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Configuration> configurationProvider,
      javax.inject.Provider<LocaleManager> localeRepositoryProvider,
      javax.inject.Provider<ErrorMessagesCache> errorMessagesCacheProvider) {
    return new LocalizedStringFinder_Factory(contextProvider, configurationProvider, localeRepositoryProvider, errorMessagesCacheProvider);
  }
}
