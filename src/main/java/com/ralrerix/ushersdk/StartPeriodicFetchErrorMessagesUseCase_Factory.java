/*
 * Supplies ClearAccountTask instances for Dagger. Each get() resolves a task executor, a scheduler
 * provider and a retry task, then constructs a new ClearAccountTask from them in that order.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StartPeriodicFetchErrorMessagesUseCase_Factory implements Factory<ClearAccountTask> {
  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  private Provider<RetryTask> retryTaskProvider;

  public StartPeriodicFetchErrorMessagesUseCase_Factory(
      Provider<TaskExecutor> taskExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<RetryTask> retryTaskProvider) {
    this.taskExecutorProvider = taskExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.retryTaskProvider = retryTaskProvider;
  }

  @Override
  public final ClearAccountTask get() {
    // Nothing is cached, so each call yields a distinct ClearAccountTask.
    return new ClearAccountTask(
        taskExecutorProvider.get(), schedulerProviderProvider.get(), retryTaskProvider.get());
  }
}
