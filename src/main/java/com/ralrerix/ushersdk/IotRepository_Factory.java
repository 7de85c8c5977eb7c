package com.ralrerix.ushersdk;

public final class IotRepository_Factory implements c.c.b_2<IotRepository> {
  private final f.a.a_2<UsherApi> usherApiProvider;

  private final f.a.a_2<IotDeviceMapper> mapperProvider;

  public IotRepository_Factory(f.a.a_2<UsherApi> usherApiProvider,
      f.a.a_2<IotDeviceMapper> mapperProvider) {
    this.usherApiProvider = usherApiProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Builds a new IotRepository on every call and fetches both dependencies again each time;
   * nothing is cached here.
   */
  @Override
  public final IotRepository get() {
    return new IotRepository(usherApiProvider.get(), mapperProvider.get());
  }

  public static IotRepository_Factory create(f.a.a_2<UsherApi> usherApiProvider,
      f.a.a_2<IotDeviceMapper> mapperProvider) {
    return new IotRepository_Factory(usherApiProvider, mapperProvider);
  }
}
