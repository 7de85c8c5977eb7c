/*
 * Dagger factory for IotAddUseCase that combines an executor, scheduler, repository, device list
 * task and data factory from five providers.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddIotUseCase_Factory implements Factory<IotAddUseCase> {
  private Provider<TaskExecutor> iotUseCaseProvider;

  private Provider<SchedulerProvider> iotRequestProvider;

  private Provider<IotRepository> iotStoreProvider;

  private Provider<IotDeviceListTask> iotMapperProvider;

  private Provider<IotAddDataFactory> iotDataProvider;

  /**
   * Leaves every provider null; get() works only on an instance made with the five-argument
   * constructor, and otherwise throws NullPointerException.
   */
  public AddIotUseCase_Factory() {
  }

  public AddIotUseCase_Factory(Provider<TaskExecutor> iotUseCaseProvider,
      Provider<SchedulerProvider> iotRequestProvider, Provider<IotRepository> iotStoreProvider,
      Provider<IotDeviceListTask> iotMapperProvider, Provider<IotAddDataFactory> iotDataProvider) {
    this.iotUseCaseProvider = iotUseCaseProvider;
    this.iotRequestProvider = iotRequestProvider;
    this.iotStoreProvider = iotStoreProvider;
    this.iotMapperProvider = iotMapperProvider;
    this.iotDataProvider = iotDataProvider;
  }

  @Override
  public final IotAddUseCase get() {
    // The executor comes first and the scheduler second here, the reverse of the order used when
    // building InviteAcceptOrRejectOperation.
    return new IotAddUseCase(iotUseCaseProvider.get(), iotRequestProvider.get(), iotStoreProvider.get(), iotMapperProvider.get(), iotDataProvider.get());
  }
}
