/*
 * Dagger factory that assembles a new ResetPasswordTask on each get() from eight providers:
 * executor, scheduler, password validation task, reset data factory, error messages, verify result
 * checker, ready state and password repository.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResetPasswordUseCase_Factory implements Factory<ResetPasswordTask> {
  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<PasswordValidationTask> passwordValidationTaskProvider;

  private Provider<ResetPasswordDataFactory> resetPasswordDataFactoryProvider;

  private Provider<ErrorMessageProvider> errorMessageProvider;

  private Provider<VerifyResultChecker> verifyResultCheckerProvider;

  private Provider<ReadyState> readyStateProvider;

  private Provider<PasswordRepository> passwordRepositoryProvider;

  @Override
  public final ResetPasswordTask get() {
    // Argument order differs from field order: the verify result checker and password repository
    // come before the error message provider, matching the ResetPasswordTask constructor.
    return new ResetPasswordTask(
        taskExecutorProvider.get(),
        schedulerProvider.get(),
        passwordValidationTaskProvider.get(),
        resetPasswordDataFactoryProvider.get(),
        verifyResultCheckerProvider.get(),
        passwordRepositoryProvider.get(),
        errorMessageProvider.get(),
        readyStateProvider.get());
  }
}
