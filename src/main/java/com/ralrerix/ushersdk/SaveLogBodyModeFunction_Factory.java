/*
 * Dagger factory that creates a SaveLogBodyModeFunction on each get() from the stored repository
 * and body filter providers.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SaveLogBodyModeFunction_Factory implements Factory<SaveLogBodyModeFunction> {
  private Provider<LogBodyModeRepository> logBodyModeRepositoryProvider;

  private Provider<ChuckInterceptorBodyFilter> chuckInterceptorBodyFilterProvider;

  public SaveLogBodyModeFunction_Factory(
      Provider<LogBodyModeRepository> logBodyModeRepositoryProvider,
      Provider<ChuckInterceptorBodyFilter> chuckInterceptorBodyFilterProvider) {
    this.logBodyModeRepositoryProvider = logBodyModeRepositoryProvider;
    this.chuckInterceptorBodyFilterProvider = chuckInterceptorBodyFilterProvider;
  }

  @Override
  public final SaveLogBodyModeFunction get() {
    // If either provider yields null, the SaveLogBodyModeFunction constructor throws
    // NullPointerException, so get() fails instead of returning an instance.
    return new SaveLogBodyModeFunction(
        logBodyModeRepositoryProvider.get(), chuckInterceptorBodyFilterProvider.get());
  }
}
