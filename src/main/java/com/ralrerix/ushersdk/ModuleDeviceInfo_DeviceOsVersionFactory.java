/*
 * Yields a String by taking a DeviceInfo from the provider and returning
 * DeviceInfoMapper.getOsVersion for it; a null result is rejected. The static create builds the
 * same factory as the constructor. The static provide method does the work for both get and direct
 * callers.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleDeviceInfo_DeviceOsVersionFactory implements Factory<String> {
  private final DeviceInfoMapper module;

  private final Provider<DeviceInfo> providerProvider;

  public ModuleDeviceInfo_DeviceOsVersionFactory(
      DeviceInfoMapper module, Provider<DeviceInfo> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public String get() {
    return provideDeviceOsVersion(module, providerProvider.get());
  }

  public static ModuleDeviceInfo_DeviceOsVersionFactory create(
      DeviceInfoMapper module, Provider<DeviceInfo> providerProvider) {
    return new ModuleDeviceInfo_DeviceOsVersionFactory(module, providerProvider);
  }

  public static String provideDeviceOsVersion(DeviceInfoMapper instance, Object provider) {
    // A provider value that is not a DeviceInfo fails the cast with ClassCastException.
    return Preconditions.checkNotNull(instance.getOsVersion((DeviceInfo) provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
