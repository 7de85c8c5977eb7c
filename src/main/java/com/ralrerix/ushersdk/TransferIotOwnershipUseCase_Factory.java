/*
 * Supplies TransferIotOwnershipTask instances for Dagger. Each get() resolves a scheduler
 * provider, task executor, IoT repository and transfer factory, and passes the scheduler ahead of
 * the executor.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TransferIotOwnershipUseCase_Factory implements Factory<TransferIotOwnershipTask> {
  private Provider<SchedulerProvider> schedulerProviderProvider;

  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<IotRepository> iotRepositoryProvider;

  private Provider<TransferIotOwnershipFactory> transferIotOwnershipFactoryProvider;

  @Override
  public final TransferIotOwnershipTask get() {
    return new TransferIotOwnershipTask(
        schedulerProviderProvider.get(), taskExecutorProvider.get(), iotRepositoryProvider.get(), transferIotOwnershipFactoryProvider.get());
  }
}
