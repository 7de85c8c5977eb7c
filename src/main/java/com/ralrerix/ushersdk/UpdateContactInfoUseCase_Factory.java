/*
 * Supplies ContactTask instances for Dagger from five providers resolved on each get() call.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateContactInfoUseCase_Factory implements Factory<ContactTask> {
  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<UserFetchTask> userFetchTaskProvider;

  private Provider<ContactFactory> contactFactoryProvider;

  @Override
  public final ContactTask get() {
    // The contact factory is passed before the user fetch task, which is the reverse of the field
    // order; keep this order aligned with ContactTask's constructor.
    return new ContactTask(
        taskExecutorProvider.get(), schedulerProviderProvider.get(), accountRepositoryProvider.get(), contactFactoryProvider.get(), userFetchTaskProvider.get());
  }
}
