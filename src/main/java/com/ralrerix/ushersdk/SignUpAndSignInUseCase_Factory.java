/*
 * Creates SignUpAndSignInTask objects for Dagger by drawing one value from each of four providers
 * on every get() call. The task receives both a SignUpTask and a SignInTask.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignUpAndSignInUseCase_Factory implements Factory<SignUpAndSignInTask> {
  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  private Provider<SignUpTask> signUpTaskProvider;

  private Provider<SignInTask> signInTaskProvider;

  public SignUpAndSignInUseCase_Factory(
      Provider<TaskExecutor> taskExecutorProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<SignUpTask> signUpTaskProvider,
      Provider<SignInTask> signInTaskProvider) {
    this.taskExecutorProvider = taskExecutorProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.signUpTaskProvider = signUpTaskProvider;
    this.signInTaskProvider = signInTaskProvider;
  }

  @Override
  public final SignUpAndSignInTask get() {
    // The sign-in task is passed before the sign-up task, which is the reverse of the field order;
    // keep this aligned with the SignUpAndSignInTask constructor.
    return new SignUpAndSignInTask(
        taskExecutorProvider.get(), schedulerProviderProvider.get(), signInTaskProvider.get(), signUpTaskProvider.get());
  }
}
