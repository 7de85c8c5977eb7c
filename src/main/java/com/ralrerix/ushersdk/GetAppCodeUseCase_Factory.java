/*
 * Dagger factory building a new AppCodeTask on each get() from three providers, passed as
 * TaskExecutor, SchedulerProvider, then AccountRepository.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetAppCodeUseCase_Factory implements Factory<AppCodeTask> {
  private Provider<TaskExecutor> accountRepositoryProvider;

  private Provider<SchedulerProvider> sessionProvider;

  private Provider<AccountRepository> appCodeRepositoryProvider;

  @Override
  public AppCodeTask get() {
    return new AppCodeTask(
        accountRepositoryProvider.get(), sessionProvider.get(), appCodeRepositoryProvider.get());
  }
}
