/*
 * Dagger factory building a TrueTimeInitializer from a TaskExecutor, a SchedulerProvider and an
 * SdkLogger.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InitializeTrueTimeUseCase_Factory implements Factory<TrueTimeInitializer> {
  private Provider<TaskExecutor> accountRepositoryProvider;

  private Provider<SchedulerProvider> sessionProvider;

  private Provider<SdkLogger> trueTimeProvider;

  /**
   * Stores the three providers without calling them; values are fetched only when get() runs.
   */
  public InitializeTrueTimeUseCase_Factory(
      Provider<TaskExecutor> accountRepositoryProvider,
      Provider<SchedulerProvider> sessionProvider,
      Provider<SdkLogger> trueTimeProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.trueTimeProvider = trueTimeProvider;
  }

  @Override
  public TrueTimeInitializer get() {
    // Each call yields a new TrueTimeInitializer with newly requested dependencies, passed in the
    // order TaskExecutor, SchedulerProvider, SdkLogger.
    return new TrueTimeInitializer(accountRepositoryProvider.get(), sessionProvider.get(), trueTimeProvider.get());
  }
}
