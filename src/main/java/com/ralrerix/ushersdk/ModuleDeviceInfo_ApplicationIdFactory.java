/*
 * Produces a String by reading a DeviceInfo from its provider and passing it to
 * DeviceInfoMapper.getDeviceSerial; a null result stops injection with a NullPointerException.
 * create and the constructor build the same factory.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleDeviceInfo_ApplicationIdFactory implements Factory<String> {
  private final DeviceInfoMapper module;

  private final Provider<DeviceInfo> providerProvider;

  public ModuleDeviceInfo_ApplicationIdFactory(
      DeviceInfoMapper module, Provider<DeviceInfo> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public String get() {
    // The provider is asked on every call, so the result follows whatever DeviceInfo it returns at
    // that moment.
    return provideApplicationId(module, providerProvider.get());
  }

  public static ModuleDeviceInfo_ApplicationIdFactory create(
      DeviceInfoMapper module, Provider<DeviceInfo> providerProvider) {
    return new ModuleDeviceInfo_ApplicationIdFactory(module, providerProvider);
  }

  public static String provideApplicationId(DeviceInfoMapper instance, Object provider) {
    // An argument that is not a DeviceInfo throws ClassCastException before getDeviceSerial runs.
    return Preconditions.checkNotNull(instance.getDeviceSerial((DeviceInfo) provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
