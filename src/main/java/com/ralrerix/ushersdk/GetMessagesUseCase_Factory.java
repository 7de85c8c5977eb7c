/*
 * Dagger factory building a new MessageListTask on each get().
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetMessagesUseCase_Factory implements Factory<MessageListTask> {
  private Provider<TaskExecutor> accountRepositoryProvider;

  private Provider<SchedulerProvider> sessionProvider;

  private Provider<MessageService> messageRepositoryProvider;

  private Provider<MessageParamsBuilder> messagesDataBuilderProvider;

  @Override
  public MessageListTask get() {
    // The fourth argument is a MessageParamsBuilder, a type that GetMessagesDataBuilder_Factory
    // produces; the others are TaskExecutor, SchedulerProvider and MessageService.
    return new MessageListTask(accountRepositoryProvider.get(), sessionProvider.get(), messageRepositoryProvider.get(), messagesDataBuilderProvider.get());
  }
}
