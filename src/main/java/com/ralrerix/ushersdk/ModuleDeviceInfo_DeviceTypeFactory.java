/*
 * Returns the String from DeviceInfoMapper.getPlatform for a DeviceInfo taken from the provider on
 * each get call. A null from getPlatform throws NullPointerException with the fixed message and is
 * not injected.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleDeviceInfo_DeviceTypeFactory implements Factory<String> {
  private final DeviceInfoMapper module;

  private final Provider<DeviceInfo> providerProvider;

  public ModuleDeviceInfo_DeviceTypeFactory(
      DeviceInfoMapper module, Provider<DeviceInfo> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public String get() {
    return provideDeviceType(module, providerProvider.get());
  }

  public static ModuleDeviceInfo_DeviceTypeFactory create(
      DeviceInfoMapper module, Provider<DeviceInfo> providerProvider) {
    return new ModuleDeviceInfo_DeviceTypeFactory(module, providerProvider);
  }

  /**
   * Can be called without a factory; the argument must be a DeviceInfo or the cast throws.
   */
  public static String provideDeviceType(DeviceInfoMapper instance, Object provider) {
    return Preconditions.checkNotNull(instance.getPlatform((DeviceInfo) provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
