/*
 * Dagger factory building a new OwnerListTask on each get().
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetSecondaryOwnerEntityListUseCase_Factory implements Factory<OwnerListTask> {
  private Provider<TaskExecutor> accountRepositoryProvider;

  private Provider<SchedulerProvider> sessionProvider;

  private Provider<IotDeviceListTask> entityListUseCaseProvider;

  @Override
  public OwnerListTask get() {
    // The third argument is a whole IotDeviceListTask taken from its provider, so OwnerListTask
    // receives that task as a dependency.
    return new OwnerListTask(accountRepositoryProvider.get(), sessionProvider.get(), entityListUseCaseProvider.get());
  }
}
