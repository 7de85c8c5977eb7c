package com.ralrerix.ushersdk;

public final class LocaleRepository_Factory implements dagger.internal.Factory<LocaleRepository> {
  private final javax.inject.Provider<CacheManager> cacheManagerProvider;

  private final javax.inject.Provider<LocaleChangedSignalRepository> signalRepositoryProvider;

  public LocaleRepository_Factory(javax.inject.Provider<CacheManager> cacheManagerProvider,
      javax.inject.Provider<LocaleChangedSignalRepository> signalRepositoryProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.signalRepositoryProvider = signalRepositoryProvider;
  }

  /**
   * Each call builds a new LocaleRepository; whether it shares the CacheManager and signal
   * repository depends only on what the two suppliers return.
   */
  @Override
  public final LocaleRepository get() {
    return new LocaleRepository(cacheManagerProvider.get(), signalRepositoryProvider.get());
  }

  public static LocaleRepository_Factory create(javax.inject.Provider<CacheManager> cacheManagerProvider,
      javax.inject.Provider<LocaleChangedSignalRepository> signalRepositoryProvider) {
    return new LocaleRepository_Factory(cacheManagerProvider, signalRepositoryProvider);
  }
}
