/*
 * Dagger factory for RevokeSecondaryOwnerTask. The constructor stores four providers. Each get()
 * call asks them for a scheduler provider, task executor, IoT repository and params factory, then
 * builds a new task from them.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RevokeSecondaryOwnershipUseCase_Factory
    implements Factory<RevokeSecondaryOwnerTask> {
  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<IotRepository> iotRepositoryProvider;

  private Provider<RevokeSecondaryOwnerParamsFactory> revokeSecondaryOwnerParamsFactoryProvider;

  /**
   * Providers are kept, not resolved, so dependencies are fetched only when get() runs.
   */
  public RevokeSecondaryOwnershipUseCase_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TaskExecutor> taskExecutorProvider,
      Provider<IotRepository> iotRepositoryProvider,
      Provider<RevokeSecondaryOwnerParamsFactory> revokeSecondaryOwnerParamsFactoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.taskExecutorProvider = taskExecutorProvider;
    this.iotRepositoryProvider = iotRepositoryProvider;
    this.revokeSecondaryOwnerParamsFactoryProvider = revokeSecondaryOwnerParamsFactoryProvider;
  }

  @Override
  public final RevokeSecondaryOwnerTask get() {
    // Passes dependencies in the same order in which the constructor received their providers.
    return new RevokeSecondaryOwnerTask(
        schedulerProvider.get(),
        taskExecutorProvider.get(),
        iotRepositoryProvider.get(),
        revokeSecondaryOwnerParamsFactoryProvider.get());
  }
}
