/*
 * Supplies the String that DeviceInfoMapper.getAppVersion returns for the DeviceInfo the provider
 * hands back, and throws NullPointerException on a null result.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleDeviceInfo_RawDeviceIdFactory implements Factory<String> {
  private final DeviceInfoMapper module;

  private final Provider<DeviceInfo> providerProvider;

  public ModuleDeviceInfo_RawDeviceIdFactory(
      DeviceInfoMapper module, Provider<DeviceInfo> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public String get() {
    // Nothing is cached: each get asks the provider again and computes the value again.
    return provideRawDeviceId(module, providerProvider.get());
  }

  public static ModuleDeviceInfo_RawDeviceIdFactory create(
      DeviceInfoMapper module, Provider<DeviceInfo> providerProvider) {
    return new ModuleDeviceInfo_RawDeviceIdFactory(module, providerProvider);
  }

  public static String provideRawDeviceId(DeviceInfoMapper instance, Object provider) {
    // The Object argument must be a DeviceInfo, or ClassCastException is thrown.
    return Preconditions.checkNotNull(instance.getAppVersion((DeviceInfo) provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
