/*
 * Dagger factory that creates a new UserTask on every get(), taking one value from each of its
 * four providers.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetAccountEntityUseCase_Factory implements Factory<UserTask> {
  private Provider<TaskExecutor> accountRepositoryProvider;

  private Provider<SchedulerProvider> sessionProvider;

  private Provider<AccountRepository> appCodeRepositoryProvider;

  private Provider<UserFetchTask> settingsProvider;

  @Override
  public UserTask get() {
    // The constructor receives TaskExecutor, SchedulerProvider, AccountRepository, then
    // UserFetchTask.
    return new UserTask(
        accountRepositoryProvider.get(),
        sessionProvider.get(),
        appCodeRepositoryProvider.get(),
        settingsProvider.get());
  }
}
