/*
 * Dagger factory that creates a SendInviteTask on each get() from a task executor, scheduler
 * provider, message service and SendInviteDataFactory. All four are held as providers set in the
 * constructor.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SendInviteUseCase_Factory implements Factory<SendInviteTask> {
  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<MessageService> messageServiceProvider;

  private Provider<SendInviteDataFactory> sendInviteDataFactoryProvider;

  public SendInviteUseCase_Factory(
      Provider<TaskExecutor> taskExecutorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageService> messageServiceProvider,
      Provider<SendInviteDataFactory> sendInviteDataFactoryProvider) {
    this.taskExecutorProvider = taskExecutorProvider;
    this.schedulerProvider = schedulerProvider;
    this.messageServiceProvider = messageServiceProvider;
    this.sendInviteDataFactoryProvider = sendInviteDataFactoryProvider;
  }

  @Override
  public final SendInviteTask get() {
    // Each call resolves all four providers again and passes the results in constructor order.
    return new SendInviteTask(
        taskExecutorProvider.get(),
        schedulerProvider.get(),
        messageServiceProvider.get(),
        sendInviteDataFactoryProvider.get());
  }
}
