/*
 * Builds a RequestAccessTask on each get call from a TaskExecutor, a SchedulerProvider, a
 * MessageService and a RequestAccessDataFactory, in that order. The field names do not match the
 * types; inviteRepository, for example, holds the MessageService.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestAccessUseCase_Factory implements Factory<RequestAccessTask> {
  private Provider<TaskExecutor> accountRepository;

  private Provider<SchedulerProvider> sessionManager;

  private Provider<MessageService> inviteRepository;

  private Provider<RequestAccessDataFactory> requestDataBuilder;


  @Override
  public RequestAccessTask get() {
    return new RequestAccessTask(accountRepository.get(), sessionManager.get(), inviteRepository.get(), requestDataBuilder.get());
  }

}
