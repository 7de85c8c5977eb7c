package com.ralrerix.ushersdk;

import android.content.Context;
import android.content.res.Configuration;

public final class LocalizedStringFinder_Factory implements c.c.b_2<LocalizedStringFinder> {
  private final f.a.a_2<Context> contextProvider;

  private final f.a.a_2<Configuration> configurationProvider;

  private final f.a.a_2<LocaleRepository> localeRepositoryProvider;

  private final f.a.a_2<ErrorMessagesCache> errorMessagesCacheProvider;

  /**
   * Suppliers are only stored here; nothing is fetched until get().
   */
  public LocalizedStringFinder_Factory(f.a.a_2<Context> contextProvider,
      f.a.a_2<Configuration> configurationProvider,
      f.a.a_2<LocaleRepository> localeRepositoryProvider,
      f.a.a_2<ErrorMessagesCache> errorMessagesCacheProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.errorMessagesCacheProvider = errorMessagesCacheProvider;
  }

  /**
   * Arguments are fetched in constructor order: context, configuration, locale repository,
   * error-messages cache. Each call yields a new finder.
   */
  @Override
  public final LocalizedStringFinder get() {
    return new LocalizedStringFinder(contextProvider.get(), configurationProvider.get(), localeRepositoryProvider.get(), errorMessagesCacheProvider.get());
  }

  public static LocalizedStringFinder_Factory create(f.a.a_2<Context> contextProvider,
      f.a.a_2<Configuration> configurationProvider,
      f.a.a_2<LocaleRepository> localeRepositoryProvider,
      f.a.a_2<ErrorMessagesCache> errorMessagesCacheProvider) {
    return new LocalizedStringFinder_Factory(contextProvider, configurationProvider, localeRepositoryProvider, errorMessagesCacheProvider);
  }
}
