/*
 * Dagger factory producing a new IotDeviceListTask on each get().
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetIotEntityListUseCase_Factory implements Factory<IotDeviceListTask> {
  private Provider<TaskExecutor> accountRepositoryProvider;

  private Provider<SchedulerProvider> sessionProvider;

  private Provider<IotRepository> iotRepositoryProvider;

  private Provider<IotParamsBuilder> iotEntityMapperProvider;

  @Override
  public IotDeviceListTask get() {
    // The last argument is an IotParamsBuilder, a type that GetIotMapBuilder_Factory produces. The
    // first three are TaskExecutor, SchedulerProvider and IotRepository.
    return new IotDeviceListTask(
        accountRepositoryProvider.get(),
        sessionProvider.get(),
        iotRepositoryProvider.get(),
        iotEntityMapperProvider.get());
  }
}
