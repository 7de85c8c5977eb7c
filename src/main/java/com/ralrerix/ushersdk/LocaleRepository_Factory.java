package com.ralrerix.ushersdk;

public final class LocaleRepository_Factory implements dagger.internal.Factory<LocaleManager> {
  private final javax.inject.Provider<SessionSettings> cacheManagerProvider;

  private final javax.inject.Provider<ReadyFlag> signalRepositoryProvider;

  public LocaleRepository_Factory(javax.inject.Provider<SessionSettings> cacheManagerProvider,
      javax.inject.Provider<ReadyFlag> signalRepositoryProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.signalRepositoryProvider = signalRepositoryProvider;
  }

  /**
   * Each call builds a new LocaleManager; whether it shares the SessionSettings and signal
   * repository depends only on what the two suppliers return.
   */
  @Override
  public final LocaleManager get() {
    return new LocaleManager(cacheManagerProvider.get(), signalRepositoryProvider.get());
  }

  public static LocaleRepository_Factory create(javax.inject.Provider<SessionSettings> cacheManagerProvider,
      javax.inject.Provider<ReadyFlag> signalRepositoryProvider) {
    return new LocaleRepository_Factory(cacheManagerProvider, signalRepositoryProvider);
  }
}
