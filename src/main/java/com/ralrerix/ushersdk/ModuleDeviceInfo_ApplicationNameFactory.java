/*
 * Supplies the String from DeviceInfoMapper.getDeviceName for the DeviceInfo the provider returns,
 * and checks that it is non-null before handing it out.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleDeviceInfo_ApplicationNameFactory implements Factory<String> {
  private DeviceInfoMapper module;

  private Provider<DeviceInfo> providerProvider;

  public ModuleDeviceInfo_ApplicationNameFactory(
      DeviceInfoMapper module,
      Provider<DeviceInfo> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }
  @Override
  public String get() {
    return provideApplicationName(module, providerProvider.get());
  }
  /**
   * The cast requires a DeviceInfo; a null from getDeviceName throws NullPointerException with the
   * message below.
   */
  public static String provideApplicationName(DeviceInfoMapper instance, Object provider) {
    return Preconditions.checkNotNull(instance.getDeviceName((DeviceInfo) provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
