package com.ralrerix.ushersdk;

public final class JobExecutor_Factory implements c.c.b_2<JobExecutor> {
  private final f.a.a_2<ErrorMapper> errorMapperProvider;

  public JobExecutor_Factory(f.a.a_2<ErrorMapper> errorMapperProvider) {
    this.errorMapperProvider = errorMapperProvider;
  }

  /**
   * Each call creates a separate JobExecutor with the ErrorMapper fetched at that moment.
   */
  @Override
  public final JobExecutor get() {
    return new JobExecutor(errorMapperProvider.get());
  }

  public static JobExecutor_Factory create(f.a.a_2<ErrorMapper> errorMapperProvider) {
    return new JobExecutor_Factory(errorMapperProvider);
  }
}
