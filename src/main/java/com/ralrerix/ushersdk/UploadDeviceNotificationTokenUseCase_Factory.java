/*
 * Supplies UploadNotificationTokenTask instances for Dagger from four providers resolved on each
 * get().
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UploadDeviceNotificationTokenUseCase_Factory implements Factory<UploadNotificationTokenTask> {
  private Provider<TaskExecutor> taskExecutorProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  private Provider<DeviceNotificationTokenRepository> deviceNotificationTokenRepositoryProvider;

  private Provider<NotificationTokenFactory> notificationTokenFactoryProvider;

  @Override
  public final UploadNotificationTokenTask get() {
    // The token factory is passed before the token repository, which is the reverse of the field
    // order; keep this order aligned with the task's constructor.
    return new UploadNotificationTokenTask(
        taskExecutorProvider.get(), schedulerProviderProvider.get(), notificationTokenFactoryProvider.get(), deviceNotificationTokenRepositoryProvider.get());
  }
}
