package com.ralrerix.ushersdk;

import android.content.Context;

public final class LogDataRepository_Factory implements dagger.internal.Factory<LogDataRepository> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<LogBodyModeRepository> logSettingRepositoryProvider;

  public LogDataRepository_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<LogBodyModeRepository> logSettingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.logSettingRepositoryProvider = logSettingRepositoryProvider;
  }

  /**
   * Creates a new LogDataRepository each call; the Context and LogBodyModeRepository are fetched
   * anew per call, in constructor parameter order.
   */
  @Override
  public final LogDataRepository get() {
    return new LogDataRepository(contextProvider.get(), logSettingRepositoryProvider.get());
  }

  public static LogDataRepository_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<LogBodyModeRepository> logSettingRepositoryProvider) {
    return new LogDataRepository_Factory(contextProvider, logSettingRepositoryProvider);
  }
}
