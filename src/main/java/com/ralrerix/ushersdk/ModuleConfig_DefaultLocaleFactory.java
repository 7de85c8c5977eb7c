/*
 * Dagger factory that produces a locale String by passing a LocaleManager, drawn from its
 * Provider, to extractValue on the AccountBeanFactory module it holds.
 */
package com.ralrerix.ushersdk;

public final class ModuleConfig_DefaultLocaleFactory implements dagger.internal.Factory<String> {
  private final AccountBeanFactory moduleConfig;

  private final javax.inject.Provider<LocaleManager> localeRepositoryProvider;

  public ModuleConfig_DefaultLocaleFactory(AccountBeanFactory moduleConfig,
      javax.inject.Provider<LocaleManager> localeRepositoryProvider) {
    this.moduleConfig = moduleConfig;
    this.localeRepositoryProvider = localeRepositoryProvider;
  }

  @Override
  public final String get() {
    // The LocaleManager is fetched and extractValue is called again on every get(), and nothing is
    // cached here.
    return provideDefaultLocale(moduleConfig, localeRepositoryProvider.get());
  }

  public static ModuleConfig_DefaultLocaleFactory create(AccountBeanFactory moduleConfig,
      javax.inject.Provider<LocaleManager> localeRepositoryProvider) {
    return new ModuleConfig_DefaultLocaleFactory(moduleConfig, localeRepositoryProvider);
  }

  /**
   * The Object argument is cast to LocaleManager, so any other type throws ClassCastException.
   * extractValue must not return null.
   */
  public static String provideDefaultLocale(AccountBeanFactory instance, Object localeRepository) {
    String locale = instance.extractValue((LocaleManager) localeRepository);
    dagger.internal.Preconditions.checkNotNull(locale, "Cannot return null from a non-@Nullable @Provides method");
    return locale;
  }
}
