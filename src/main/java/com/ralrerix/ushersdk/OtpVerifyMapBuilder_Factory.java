/*
 * Creates OtpVerifyParamFactory instances for injection. Each get call pulls from the five
 * providers and passes the values to the constructor in field order. The names do not describe the
 * held types; for example, deviceProvider holds the ErrorMessageProvider and purposeProvider holds
 * the LocaleProvider. Read the generic types when changing the wiring.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OtpVerifyMapBuilder_Factory implements Factory<OtpVerifyParamFactory> {
  private Provider<RequestContext> configProvider;

  private Provider<TimestampedData> localeProvider;

  private Provider<SessionManager> userProvider;

  private Provider<LocaleProvider> purposeProvider;

  private Provider<ErrorMessageProvider> deviceProvider;

  public OtpVerifyMapBuilder_Factory(Provider<RequestContext> configProvider,
      Provider<TimestampedData> localeProvider, Provider<SessionManager> userProvider,
      Provider<LocaleProvider> purposeProvider, Provider<ErrorMessageProvider> deviceProvider) {
    this.configProvider = configProvider;
    this.localeProvider = localeProvider;
    this.userProvider = userProvider;
    this.purposeProvider = purposeProvider;
    this.deviceProvider = deviceProvider;
  }


  @Override
  public OtpVerifyParamFactory get() {
    return new OtpVerifyParamFactory(configProvider.get(), localeProvider.get(), userProvider.get(), purposeProvider.get(), deviceProvider.get());
  }

}
