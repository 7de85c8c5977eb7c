/*
 * Builds a RequestOtpTask on each get call from a TaskExecutor, a SchedulerProvider, an
 * OtpRepository and a RequestOtpDataFactory, in that order. The field named userRepository holds
 * the OtpRepository.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestOtpToResetPasswordUseCase_Factory implements Factory<RequestOtpTask> {
  private Provider<TaskExecutor> accountRepository;

  private Provider<SchedulerProvider> sessionManager;

  private Provider<OtpRepository> userRepository;

  private Provider<RequestOtpDataFactory> requestDataBuilder;


  @Override
  public RequestOtpTask get() {
    return new RequestOtpTask(accountRepository.get(), sessionManager.get(), userRepository.get(), requestDataBuilder.get());
  }

}
