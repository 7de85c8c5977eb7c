/*
 * Produces a String by passing the provider's DeviceInfo to DeviceInfoMapper.getAppBuild and
 * checking that the result is non-null before returning it. create and the constructor only store
 * the module and the provider. No work happens until get runs.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleDeviceInfo_SanitizedDeviceModelNameFactory implements Factory<String> {
  private final DeviceInfoMapper module;

  private final Provider<DeviceInfo> providerProvider;

  public ModuleDeviceInfo_SanitizedDeviceModelNameFactory(
      DeviceInfoMapper module, Provider<DeviceInfo> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public String get() {
    return provideSanitizedDeviceModelName(module, providerProvider.get());
  }

  public static ModuleDeviceInfo_SanitizedDeviceModelNameFactory create(
      DeviceInfoMapper module, Provider<DeviceInfo> providerProvider) {
    return new ModuleDeviceInfo_SanitizedDeviceModelNameFactory(module, providerProvider);
  }

  public static String provideSanitizedDeviceModelName(DeviceInfoMapper instance, Object provider) {
    // Input of the wrong type throws ClassCastException; a null from getAppBuild throws
    // NullPointerException.
    return Preconditions.checkNotNull(instance.getAppBuild((DeviceInfo) provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
