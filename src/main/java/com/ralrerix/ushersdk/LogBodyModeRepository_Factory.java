package com.ralrerix.ushersdk;

public final class LogBodyModeRepository_Factory implements c.c.b_2<LogBodyModeRepository> {
  private final f.a.a_2<CacheManager> cacheManagerProvider;

  public LogBodyModeRepository_Factory(f.a.a_2<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Creates a new repository per call, around the CacheManager the supplier returns at that time.
   */
  @Override
  public final LogBodyModeRepository get() {
    return new LogBodyModeRepository(cacheManagerProvider.get());
  }

  public static LogBodyModeRepository_Factory create(f.a.a_2<CacheManager> cacheManagerProvider) {
    return new LogBodyModeRepository_Factory(cacheManagerProvider);
  }
}
