/*
 * Supplies SendUserDataTask instances for Dagger, building each one from a task executor,
 * scheduler provider, account repository and app code data factory resolved when get() is called.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateAppCodeUseCase_Factory implements Factory<SendUserDataTask> {
  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<AppCodeDataFactory> appCodeDataFactoryProvider;

  @Override
  public final SendUserDataTask get() {
    return new SendUserDataTask(
        taskExecutorProvider.get(), schedulerProviderProvider.get(), accountRepositoryProvider.get(), appCodeDataFactoryProvider.get());
  }
}
