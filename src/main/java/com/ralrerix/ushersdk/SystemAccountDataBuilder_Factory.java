/*
 * Supplies CommonParamsProvider instances for Dagger, building a new one on each get() from a
 * request context and a locale provider resolved at that moment.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SystemAccountDataBuilder_Factory implements Factory<CommonParamsProvider> {
  private Provider<RequestContext> requestContextProvider;

  private Provider<LocaleProvider> localeProviderProvider;

  public SystemAccountDataBuilder_Factory(
      Provider<RequestContext> requestContextProvider,
      Provider<LocaleProvider> localeProviderProvider) {
    this.requestContextProvider = requestContextProvider;
    this.localeProviderProvider = localeProviderProvider;
  }

  @Override
  public final CommonParamsProvider get() {
    // Arguments follow the CommonParamsProvider constructor order: request context, then locale
    // provider.
    return new CommonParamsProvider(
        requestContextProvider.get(), localeProviderProvider.get());
  }
}
