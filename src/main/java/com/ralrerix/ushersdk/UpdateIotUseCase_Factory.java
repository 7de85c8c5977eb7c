/*
 * Supplies UploadIotTask instances for Dagger. Each get() resolves a task executor, scheduler
 * provider, IoT repository and IoT data factory, then builds a new task from them in that order.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateIotUseCase_Factory implements Factory<UploadIotTask> {
  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  private Provider<IotRepository> iotRepositoryProvider;

  private Provider<IotDataFactory> iotDataFactoryProvider;

  @Override
  public final UploadIotTask get() {
    return new UploadIotTask(
        taskExecutorProvider.get(), schedulerProviderProvider.get(), iotRepositoryProvider.get(), iotDataFactoryProvider.get());
  }
}
