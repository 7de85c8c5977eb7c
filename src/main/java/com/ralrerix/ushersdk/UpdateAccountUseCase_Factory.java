/*
 * Builds UpdateAccountTask objects in two steps. get() constructs one from six provided
 * dependencies, then UpdateAccountUseCase_MembersInjector stores the masking facade in its
 * formatter field. newUpdateAccountTask takes untyped arguments, casts them and skips the
 * injection step.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateAccountUseCase_Factory implements Factory<UpdateAccountTask> {
  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<AccountDataFactory> accountDataFactoryProvider;

  private Provider<MaskingFacade> maskingFacadeProvider;

  private Provider<UserFetchTask> userFetchTaskProvider;

  private Provider<AccountEmailUpdater> accountEmailUpdaterProvider;

  @Override
  public final UpdateAccountTask get() {
    UpdateAccountTask result = new UpdateAccountTask(
        taskExecutorProvider.get(), schedulerProviderProvider.get(), accountRepositoryProvider.get(), accountDataFactoryProvider.get(), userFetchTaskProvider.get(), accountEmailUpdaterProvider.get());
    // Runs after construction, so the formatter field is unset while the UpdateAccountTask
    // constructor runs.
    UpdateAccountUseCase_MembersInjector.injectMembers(result, maskingFacadeProvider.get());
    return result;
  }

  public static UpdateAccountTask newUpdateAccountTask(Object taskExecutor, Object schedulerProvider,
      Object accountRepository, Object accountDataFactory, Object userFetchTask, Object accountEmailUpdater) {
    // A wrong argument type fails here with ClassCastException.
    return new UpdateAccountTask((TaskExecutor) taskExecutor, (SchedulerProvider) schedulerProvider,
        (AccountRepository) accountRepository, (AccountDataFactory) accountDataFactory,
        (UserFetchTask) userFetchTask, (AccountEmailUpdater) accountEmailUpdater);
  }
}
