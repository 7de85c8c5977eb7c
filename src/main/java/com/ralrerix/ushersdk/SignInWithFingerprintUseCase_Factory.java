/*
 * Dagger factory that builds a FingerprintVerifyTask on each get() from a task executor, scheduler
 * provider, session manager, fingerprint verifier and error message provider. SdkComponent exposes
 * this type through both enableBiometricsLoginUseCase and fingerprintVerifyTask.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignInWithFingerprintUseCase_Factory
    implements Factory<FingerprintVerifyTask> {
  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<FingerprintVerifier> fingerprintVerifierProvider;

  private Provider<ErrorMessageProvider> errorMessageProvider;

  /**
   * Stores the five providers without resolving them.
   */
  public SignInWithFingerprintUseCase_Factory(
      Provider<TaskExecutor> taskExecutorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FingerprintVerifier> fingerprintVerifierProvider,
      Provider<ErrorMessageProvider> errorMessageProvider) {
    this.taskExecutorProvider = taskExecutorProvider;
    this.schedulerProvider = schedulerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.fingerprintVerifierProvider = fingerprintVerifierProvider;
    this.errorMessageProvider = errorMessageProvider;
  }

  @Override
  public final FingerprintVerifyTask get() {
    // Arguments follow the constructor's order, which is also the field order.
    return new FingerprintVerifyTask(
        taskExecutorProvider.get(),
        schedulerProvider.get(),
        sessionManagerProvider.get(),
        fingerprintVerifierProvider.get(),
        errorMessageProvider.get());
  }
}
