/*
 * Supplies a String for injection by taking a DeviceUuidUtil from its provider and returning
 * ValueExtractor.extractValue for it, with a null result rejected. get hands its work to the
 * static provideUsherDeviceUuid, which callers can also use without a factory.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleDeviceId_ProvideUsherDeviceUuidFactory implements Factory<String> {
  private final ValueExtractor module;

  private final Provider<DeviceUuidUtil> providerProvider;

  public ModuleDeviceId_ProvideUsherDeviceUuidFactory(
      ValueExtractor module, Provider<DeviceUuidUtil> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public String get() {
    // Each call asks providerProvider again; no result is kept.
    return provideUsherDeviceUuid(module, providerProvider.get());
  }

  public static ModuleDeviceId_ProvideUsherDeviceUuidFactory create(
      ValueExtractor module, Provider<DeviceUuidUtil> providerProvider) {
    return new ModuleDeviceId_ProvideUsherDeviceUuidFactory(module, providerProvider);
  }

  public static String provideUsherDeviceUuid(ValueExtractor instance, Object provider) {
    // The Object is cast to DeviceUuidUtil, so any other type throws ClassCastException; a null
    // from extractValue throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.extractValue((DeviceUuidUtil) provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
