/*
 * Creates a RenewAccessTokenDataFactory from a RequestContext and a LocaleProvider on each get
 * call. The field named deviceProvider holds the LocaleProvider.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RenewAccessTokenDataBuilder_Factory implements Factory<RenewAccessTokenDataFactory> {
  private final Provider<RequestContext> configProvider;

  private final Provider<LocaleProvider> deviceProvider;

  public RenewAccessTokenDataBuilder_Factory(Provider<RequestContext> configProvider,
      Provider<LocaleProvider> deviceProvider) {
    this.configProvider = configProvider;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public RenewAccessTokenDataFactory get() {
    return new RenewAccessTokenDataFactory(configProvider.get(), deviceProvider.get());
  }

  /**
   * The static create method and the constructor build equivalent factories.
   */
  public static RenewAccessTokenDataBuilder_Factory create(
      Provider<RequestContext> configProvider, Provider<LocaleProvider> deviceProvider) {
    return new RenewAccessTokenDataBuilder_Factory(configProvider, deviceProvider);
  }
}
