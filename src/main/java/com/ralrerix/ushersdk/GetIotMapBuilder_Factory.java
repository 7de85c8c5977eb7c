/*
 * Dagger factory that makes a new IotParamsBuilder on each get() from a RequestContext,
 * LocaleProvider, SessionManager and ErrorMessageProvider.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetIotMapBuilder_Factory implements Factory<IotParamsBuilder> {
  private Provider<RequestContext> appIdProvider;

  private Provider<LocaleProvider> iotMapperProvider;

  private Provider<SessionManager> accountStatusProvider;

  private Provider<ErrorMessageProvider> localeProvider;

  @Override
  public IotParamsBuilder get() {
    // LocaleProvider comes before SessionManager here, the reverse of the MessageParamsBuilder
    // factory.
    return new IotParamsBuilder(
        appIdProvider.get(),
        iotMapperProvider.get(),
        accountStatusProvider.get(),
        localeProvider.get());
  }
}
