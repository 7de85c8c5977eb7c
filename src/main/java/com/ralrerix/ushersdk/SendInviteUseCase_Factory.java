package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new SendInviteTask on each get(), pairing the MessageService with a
 * SendInviteDataFactory.
 */
public final class SendInviteUseCase_Factory implements Factory<SendInviteTask> {
  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<MessageService> messageServiceProvider;

  private Provider<SendInviteDataFactory> sendInviteDataFactoryProvider;

  @Override
  public final SendInviteTask get() {
    return new SendInviteTask(
        taskExecutorProvider.get(),
        schedulerProvider.get(),
        messageServiceProvider.get(),
        sendInviteDataFactoryProvider.get());
  }
}
