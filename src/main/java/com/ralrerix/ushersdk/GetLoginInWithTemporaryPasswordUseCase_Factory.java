/*
 * Dagger factory building a new FingerprintAvailableTask on each get().
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetLoginInWithTemporaryPasswordUseCase_Factory implements Factory<FingerprintAvailableTask> {
  private Provider<TaskExecutor> accountRepositoryProvider;

  private Provider<SchedulerProvider> sessionProvider;

  private Provider<SessionManager> loginRepositoryProvider;

  @Override
  public FingerprintAvailableTask get() {
    // Arguments are TaskExecutor, SchedulerProvider, then SessionManager, with one value requested
    // from each provider per call.
    return new FingerprintAvailableTask(accountRepositoryProvider.get(), sessionProvider.get(), loginRepositoryProvider.get());
  }
}
