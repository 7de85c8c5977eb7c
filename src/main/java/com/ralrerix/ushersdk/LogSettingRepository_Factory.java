package com.ralrerix.ushersdk;

public final class LogSettingRepository_Factory implements c.c.b_2<LogSettingRepository> {
  private final f.a.a_2<CacheManager> cacheManagerProvider;

  public LogSettingRepository_Factory(f.a.a_2<CacheManager> cacheManagerProvider) {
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

  public static LogSettingRepository_Factory create(f.a.a_2<CacheManager> cacheManagerProvider) {
    return new LogSettingRepository_Factory(cacheManagerProvider);
  }
}
