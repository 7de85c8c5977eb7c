package com.ralrerix.ushersdk;

public final class LogSettingRepository_Factory implements dagger.internal.Factory<LogSettingRepository> {
  private final javax.inject.Provider<CacheManager> cacheManagerProvider;

  public LogSettingRepository_Factory(javax.inject.Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Returns a new LogSettingRepository per call, built on the CacheManager the supplier gives at
   * that time.
   */
  @Override
  public final LogSettingRepository get() {
    return new LogSettingRepository(cacheManagerProvider.get());
  }

  public static LogSettingRepository_Factory create(javax.inject.Provider<CacheManager> cacheManagerProvider) {
    return new LogSettingRepository_Factory(cacheManagerProvider);
  }
}
