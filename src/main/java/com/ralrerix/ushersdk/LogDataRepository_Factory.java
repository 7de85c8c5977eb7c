package com.ralrerix.ushersdk;

import android.content.Context;

public final class LogDataRepository_Factory implements c.c.b_2<LogDataRepository> {
  private final f.a.a_2<Context> contextProvider;

  private final f.a.a_2<LogSettingRepository> logSettingRepositoryProvider;

  public LogDataRepository_Factory(f.a.a_2<Context> contextProvider,
      f.a.a_2<LogSettingRepository> logSettingRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.logSettingRepositoryProvider = logSettingRepositoryProvider;
  }

  /**
   * Creates a new LogDataRepository each call; the Context and LogSettingRepository are fetched
   * anew per call, in constructor parameter order.
   */
  @Override
  public final LogDataRepository get() {
    return new LogDataRepository(contextProvider.get(), logSettingRepositoryProvider.get());
  }

  public static LogDataRepository_Factory create(f.a.a_2<Context> contextProvider,
      f.a.a_2<LogSettingRepository> logSettingRepositoryProvider) {
    return new LogDataRepository_Factory(contextProvider, logSettingRepositoryProvider);
  }
}
