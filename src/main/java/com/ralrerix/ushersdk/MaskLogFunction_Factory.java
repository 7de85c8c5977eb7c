package com.ralrerix.ushersdk;

public final class MaskLogFunction_Factory implements dagger.internal.Factory<MaskLogFunction> {
  private final javax.inject.Provider<LogSettingRepository> logSettingRepositoryProvider;

  public MaskLogFunction_Factory(javax.inject.Provider<LogSettingRepository> logSettingRepositoryProvider) {
    this.logSettingRepositoryProvider = logSettingRepositoryProvider;
  }

  /**
   * Each call builds a new MaskLogFunction around the LogSettingRepository fetched at that moment;
   * no instance is reused.
   */
  @Override
  public final MaskLogFunction get() {
    return new MaskLogFunction(logSettingRepositoryProvider.get());
  }

  public static MaskLogFunction_Factory create(javax.inject.Provider<LogSettingRepository> logSettingRepositoryProvider) {
    return new MaskLogFunction_Factory(logSettingRepositoryProvider);
  }
}
