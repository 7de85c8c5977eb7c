package com.ralrerix.ushersdk;

public final class LogBodyModeRepository_Factory implements dagger.internal.Factory<LogBodyModeRepository> {
  private final javax.inject.Provider<SessionSettings> cacheManagerProvider;

  public LogBodyModeRepository_Factory(javax.inject.Provider<SessionSettings> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Creates a new repository per call, around the SessionSettings the supplier returns at that time.
   */
  @Override
  public final LogBodyModeRepository get() {
    return new LogBodyModeRepository(cacheManagerProvider.get());
  }

  public static LogBodyModeRepository_Factory create(javax.inject.Provider<SessionSettings> cacheManagerProvider) {
    return new LogBodyModeRepository_Factory(cacheManagerProvider);
  }
}
