package com.ralrerix.ushersdk;

public final class LogSettingRepository_Factory implements dagger.internal.Factory<DataMasker> {
  private final javax.inject.Provider<SessionSettings> cacheManagerProvider;

  public LogSettingRepository_Factory(javax.inject.Provider<SessionSettings> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Returns a new DataMasker per call, built on the SessionSettings the supplier gives at
   * that time.
   */
  @Override
  public final DataMasker get() {
    return new DataMasker(cacheManagerProvider.get());
  }

  public static LogSettingRepository_Factory create(javax.inject.Provider<SessionSettings> cacheManagerProvider) {
    return new LogSettingRepository_Factory(cacheManagerProvider);
  }
}
