package com.ralrerix.ushersdk;

public final class LocaleRepository_Factory implements c.c.b_2<LocaleRepository> {
  private final f.a.a_2<CacheManager> cacheManagerProvider;

  private final f.a.a_2<LocaleChangedSignalRepository> signalRepositoryProvider;

  public LocaleRepository_Factory(f.a.a_2<CacheManager> cacheManagerProvider,
      f.a.a_2<LocaleChangedSignalRepository> signalRepositoryProvider) {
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

  public static LocaleRepository_Factory create(f.a.a_2<CacheManager> cacheManagerProvider,
      f.a.a_2<LocaleChangedSignalRepository> signalRepositoryProvider) {
    return new LocaleRepository_Factory(cacheManagerProvider, signalRepositoryProvider);
  }
}
