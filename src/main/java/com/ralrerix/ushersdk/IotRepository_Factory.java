/*
 * Dagger factory that builds an IotRepository from an UsherApi and an IotDeviceMapper, each taken
 * from its Provider.
 */
package com.ralrerix.ushersdk;

public final class IotRepository_Factory implements dagger.internal.Factory<IotRepository> {
  private final javax.inject.Provider<UsherApi> usherApiProvider;

  private final javax.inject.Provider<IotDeviceMapper> mapperProvider;

  public IotRepository_Factory(javax.inject.Provider<UsherApi> usherApiProvider,
      javax.inject.Provider<IotDeviceMapper> mapperProvider) {
    this.usherApiProvider = usherApiProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public final IotRepository get() {
    // Returns a new repository on every call. Both dependencies are fetched at call time, so
    // whether they are shared depends on the Providers' scoping.
    return new IotRepository(usherApiProvider.get(), mapperProvider.get());
  }

  public static IotRepository_Factory create(javax.inject.Provider<UsherApi> usherApiProvider,
      javax.inject.Provider<IotDeviceMapper> mapperProvider) {
    return new IotRepository_Factory(usherApiProvider, mapperProvider);
  }
}
