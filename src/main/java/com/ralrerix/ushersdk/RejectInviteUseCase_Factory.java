/*
 * Builds an InviteAcceptTask on each get call. Unlike the other task factories here, it passes the
 * SchedulerProvider before the TaskExecutor, followed by the InviteService and the
 * InviteAcceptRejectFactory.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RejectInviteUseCase_Factory implements Factory<InviteAcceptTask> {
  private Provider<SchedulerProvider> sessionManager;

  private Provider<TaskExecutor> userRepository;

  private Provider<InviteService> inviteRepository;

  private Provider<InviteAcceptRejectFactory> notificationRepository;


  @Override
  public InviteAcceptTask get() {
    return new InviteAcceptTask(sessionManager.get(), userRepository.get(), inviteRepository.get(), notificationRepository.get());
  }

}
