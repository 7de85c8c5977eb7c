/*
 * Builds an InviteAcceptOrRejectOperation for Dagger from four providers that are given once to
 * the constructor and read again on every get() call.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AcceptInviteUseCase_Factory
    implements Factory<InviteAcceptOrRejectOperation> {
  /**
   * Each provider is stored as given and is only read inside get(), so a provider that was passed
   * in as null fails at the first get() call and not at construction.
   */
  private Provider<SchedulerProvider> inviteUseCaseProvider;

  private Provider<TaskExecutor> inviteRequestProvider;

  private Provider<InviteService> inviteStoreProvider;

  private Provider<InviteAcceptRejectFactory> inviteDataBuilderProvider;

  public AcceptInviteUseCase_Factory(
      Provider<SchedulerProvider> inviteUseCaseProvider,
      Provider<TaskExecutor> inviteRequestProvider,
      Provider<InviteService> inviteStoreProvider,
      Provider<InviteAcceptRejectFactory> inviteDataBuilderProvider) {
    this.inviteUseCaseProvider = inviteUseCaseProvider;
    this.inviteRequestProvider = inviteRequestProvider;
    this.inviteStoreProvider = inviteStoreProvider;
    this.inviteDataBuilderProvider = inviteDataBuilderProvider;
  }

  @Override
  public final InviteAcceptOrRejectOperation get() {
    // Each call reads all four providers afresh and returns a new operation; the arguments follow
    // the constructor's parameter order: scheduler, executor, service, then the accept/reject
    // factory.
    return new InviteAcceptOrRejectOperation(inviteUseCaseProvider.get(), inviteRequestProvider.get(), inviteStoreProvider.get(), inviteDataBuilderProvider.get());
  }
}
