/*
 * Returns the String that DeviceInfoMapper.getLocale gives for the DeviceInfo taken from the
 * provider. A null value throws NullPointerException with the message below and never reaches the
 * consumer.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleDeviceInfo_SdkVersionFactory implements Factory<String> {
  private final DeviceInfoMapper module;

  private final Provider<DeviceInfo> providerProvider;

  public ModuleDeviceInfo_SdkVersionFactory(
      DeviceInfoMapper module, Provider<DeviceInfo> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public String get() {
    return provideSdkVersion(module, providerProvider.get());
  }

  public static ModuleDeviceInfo_SdkVersionFactory create(
      DeviceInfoMapper module, Provider<DeviceInfo> providerProvider) {
    return new ModuleDeviceInfo_SdkVersionFactory(module, providerProvider);
  }

  public static String provideSdkVersion(DeviceInfoMapper instance, Object provider) {
    // Serves both get and direct calls; it needs a DeviceInfo, or the cast throws.
    return Preconditions.checkNotNull(instance.getLocale((DeviceInfo) provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
