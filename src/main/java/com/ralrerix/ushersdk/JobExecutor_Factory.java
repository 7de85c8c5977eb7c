package com.ralrerix.ushersdk;

public final class JobExecutor_Factory implements dagger.internal.Factory<UsherExecutor> {
  private final javax.inject.Provider<ErrorMapper> errorMapperProvider;

  public JobExecutor_Factory(javax.inject.Provider<ErrorMapper> errorMapperProvider) {
    this.errorMapperProvider = errorMapperProvider;
  }

  /**
   * Each call creates a separate UsherExecutor with the ErrorMapper fetched at that moment.
   */
  @Override
  public final UsherExecutor get() {
    return new UsherExecutor(errorMapperProvider.get());
  }

  public static JobExecutor_Factory create(javax.inject.Provider<ErrorMapper> errorMapperProvider) {
    return new JobExecutor_Factory(errorMapperProvider);
  }
}
