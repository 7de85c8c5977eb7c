package com.ralrerix.ushersdk;

public final class MaskLogFunction_Factory implements dagger.internal.Factory<MaskingFacade> {
  private final javax.inject.Provider<DataMasker> logSettingRepositoryProvider;

  public MaskLogFunction_Factory(javax.inject.Provider<DataMasker> logSettingRepositoryProvider) {
    this.logSettingRepositoryProvider = logSettingRepositoryProvider;
  }

  /**
   * Each call builds a new MaskingFacade around the DataMasker fetched at that moment;
   * no instance is reused.
   */
  @Override
  public final MaskingFacade get() {
    return new MaskingFacade(logSettingRepositoryProvider.get());
  }

  public static MaskLogFunction_Factory create(javax.inject.Provider<DataMasker> logSettingRepositoryProvider) {
    return new MaskLogFunction_Factory(logSettingRepositoryProvider);
  }
}
