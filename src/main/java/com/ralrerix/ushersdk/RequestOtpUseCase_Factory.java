/*
 * Dagger factory that builds a new OtpRequestTask on each get() call from the request factory,
 * task executor, scheduler provider and OTP repository providers.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestOtpUseCase_Factory implements Factory<OtpRequestTask> {
  private Provider<OtpRequestFactory> otpRequestFactoryProvider;

  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<OtpRepository> otpRepositoryProvider;

  @Override
  public final OtpRequestTask get() {
    // Each provider is asked at call time, so whether instances are shared is up to the providers.
    return new OtpRequestTask(
        otpRequestFactoryProvider.get(),
        taskExecutorProvider.get(),
        schedulerProvider.get(),
        otpRepositoryProvider.get());
  }
}
