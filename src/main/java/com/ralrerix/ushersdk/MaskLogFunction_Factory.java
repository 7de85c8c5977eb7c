package com.ralrerix.ushersdk;

public final class MaskLogFunction_Factory implements dagger.internal.Factory<MaskLogFunction> {
  private final javax.inject.Provider<LogBodyModeRepository> logSettingRepositoryProvider;

  public MaskLogFunction_Factory(javax.inject.Provider<LogBodyModeRepository> logSettingRepositoryProvider) {
    this.logSettingRepositoryProvider = logSettingRepositoryProvider;
  }

  /**
   * Each call builds a new MaskLogFunction around the LogBodyModeRepository fetched at that moment;
   * no instance is reused.
   */
  @Override
  public final MaskLogFunction get() {
    return new MaskLogFunction(logSettingRepositoryProvider.get());
  }

  public static MaskLogFunction_Factory create(javax.inject.Provider<LogBodyModeRepository> logSettingRepositoryProvider) {
    return new MaskLogFunction_Factory(logSettingRepositoryProvider);
  }
}
