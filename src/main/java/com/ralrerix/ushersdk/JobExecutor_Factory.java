package com.ralrerix.ushersdk;

public final class JobExecutor_Factory implements dagger.internal.Factory<JobExecutor> {
  private final javax.inject.Provider<ErrorMapper> errorMapperProvider;

  public JobExecutor_Factory(javax.inject.Provider<ErrorMapper> errorMapperProvider) {
    this.errorMapperProvider = errorMapperProvider;
  }

  /**
   * Each call creates a separate JobExecutor with the ErrorMapper fetched at that moment.
   */
  @Override
  public final JobExecutor get() {
    return new JobExecutor(errorMapperProvider.get());
  }

  public static JobExecutor_Factory create(javax.inject.Provider<ErrorMapper> errorMapperProvider) {
    return new JobExecutor_Factory(errorMapperProvider);
  }
}
