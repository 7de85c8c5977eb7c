package com.ralrerix.ushersdk;

public final class MaskLogFunction_Factory implements c.c.b_2<MaskLogFunction> {
  private final f.a.a_2<LogSettingRepository> logSettingRepositoryProvider;

  public MaskLogFunction_Factory(f.a.a_2<LogSettingRepository> logSettingRepositoryProvider) {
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

  public static MaskLogFunction_Factory create(f.a.a_2<LogSettingRepository> logSettingRepositoryProvider) {
    return new MaskLogFunction_Factory(logSettingRepositoryProvider);
  }
}
