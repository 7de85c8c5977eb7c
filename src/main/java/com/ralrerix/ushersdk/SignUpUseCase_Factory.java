/*
 * Supplies SignUpTask instances for Dagger from six providers. Each get() resolves the executor,
 * scheduler, sign-up data factory, account repository, password validation task and ready state,
 * then passes them to SignUpTask in that order.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignUpUseCase_Factory implements Factory<SignUpTask> {
  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  private Provider<SignUpDataFactory> signUpDataFactoryProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<PasswordValidationTask> passwordValidationTaskProvider;

  private Provider<ReadyState> readyStateProvider;

  /**
   * This constructor sets no providers. Because get() dereferences all six, only instances built
   * with the other constructor can produce a SignUpTask.
   */
  public SignUpUseCase_Factory() {
  }

  public SignUpUseCase_Factory(
      Provider<TaskExecutor> taskExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<SignUpDataFactory> signUpDataFactoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PasswordValidationTask> passwordValidationTaskProvider,
      Provider<ReadyState> readyStateProvider) {
    this.taskExecutorProvider = taskExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.signUpDataFactoryProvider = signUpDataFactoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.passwordValidationTaskProvider = passwordValidationTaskProvider;
    this.readyStateProvider = readyStateProvider;
  }

  @Override
  public final SignUpTask get() {
    // A new SignUpTask is made on every call; nothing is cached here.
    return new SignUpTask(
        taskExecutorProvider.get(), schedulerProviderProvider.get(), signUpDataFactoryProvider.get(), accountRepositoryProvider.get(), passwordValidationTaskProvider.get(), readyStateProvider.get());
  }
}
