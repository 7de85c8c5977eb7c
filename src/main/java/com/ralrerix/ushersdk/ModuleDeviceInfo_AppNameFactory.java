/*
 * Supplies a String: get takes a DeviceInfo from the provider, passes it to
 * DeviceInfoMapper.getDeviceModel, and throws NullPointerException if the result is null.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleDeviceInfo_AppNameFactory implements Factory<String> {
  private DeviceInfoMapper module;

  private Provider<DeviceInfo> providerProvider;

  public ModuleDeviceInfo_AppNameFactory(
      DeviceInfoMapper module,
      Provider<DeviceInfo> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }
  @Override
  public String get() {
    return provideAppName(module, providerProvider.get());
  }
  public static String provideAppName(DeviceInfoMapper instance, Object provider) {
    // The Object is cast to DeviceInfo, so any other type throws ClassCastException.
    return Preconditions.checkNotNull(instance.getDeviceModel((DeviceInfo) provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
