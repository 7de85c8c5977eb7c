/*
 * Dagger factory with no dependencies: create() returns one shared factory instance, and get()
 * builds a new IotDeviceMapper each time.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;

public final class IotEntityMapper_Factory implements Factory<IotDeviceMapper> {
  private static final IotEntityMapper_Factory INSTANCE = new IotEntityMapper_Factory();

  public static IotEntityMapper_Factory create() {
    return INSTANCE;
  }

  @Override
  public IotDeviceMapper get() {
    return new IotDeviceMapper();
  }
}
