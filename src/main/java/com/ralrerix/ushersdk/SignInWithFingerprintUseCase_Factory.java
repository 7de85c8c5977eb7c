package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Returns a new FingerprintVerifyTask per call, combining the session manager, a
 * FingerprintVerifier and the error message provider.
 */
public final class SignInWithFingerprintUseCase_Factory
    implements Factory<FingerprintVerifyTask> {
  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<FingerprintVerifier> fingerprintVerifierProvider;

  private Provider<ErrorMessageProvider> errorMessageProvider;

  @Override
  public final FingerprintVerifyTask get() {
    return new FingerprintVerifyTask(
        taskExecutorProvider.get(),
        schedulerProvider.get(),
        sessionManagerProvider.get(),
        fingerprintVerifierProvider.get(),
        errorMessageProvider.get());
  }
}
