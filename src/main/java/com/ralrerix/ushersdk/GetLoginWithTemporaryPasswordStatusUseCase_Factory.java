/*
 * Dagger factory building a new FingerprintStateTask on each get().
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetLoginWithTemporaryPasswordStatusUseCase_Factory implements Factory<FingerprintStateTask> {
  private Provider<TaskExecutor> accountRepositoryProvider;

  private Provider<SchedulerProvider> sessionProvider;

  private Provider<SessionManager> loginRepositoryProvider;

  private Provider<ErrorMessageProvider> loginStatusMapperProvider;

  @Override
  public FingerprintStateTask get() {
    // Arguments are TaskExecutor, SchedulerProvider, SessionManager and ErrorMessageProvider, in
    // that order; the first three match the FingerprintAvailableTask factory.
    return new FingerprintStateTask(accountRepositoryProvider.get(), sessionProvider.get(), loginRepositoryProvider.get(), loginStatusMapperProvider.get());
  }
}
