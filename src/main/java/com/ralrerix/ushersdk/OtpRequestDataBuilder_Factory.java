/*
 * Builds an OtpRequestFactory for injection. Each get call takes one value from each of the six
 * providers and passes them to the constructor in the order the fields are declared. The field
 * names do not match the types they hold; for example, localeProvider holds TimestampedData and
 * timeProvider holds ErrorMessageProvider. When rewiring, follow the generic types and the
 * argument order, not the names.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OtpRequestDataBuilder_Factory implements Factory<OtpRequestFactory> {
  private Provider<RequestContext> configProvider;

  private Provider<TimestampedData> localeProvider;

  private Provider<SessionManager> userProvider;

  private Provider<UserTask> deviceProvider;

  private Provider<LocaleProvider> purposeProvider;

  private Provider<ErrorMessageProvider> timeProvider;

  public OtpRequestDataBuilder_Factory(
      Provider<RequestContext> configProvider,
      Provider<TimestampedData> localeProvider,
      Provider<SessionManager> userProvider,
      Provider<UserTask> deviceProvider,
      Provider<LocaleProvider> purposeProvider,
      Provider<ErrorMessageProvider> timeProvider) {
    this.configProvider = configProvider;
    this.localeProvider = localeProvider;
    this.userProvider = userProvider;
    this.deviceProvider = deviceProvider;
    this.purposeProvider = purposeProvider;
    this.timeProvider = timeProvider;
  }


  @Override
  public OtpRequestFactory get() {
    // Every get call asks each provider again, so whether instances are shared between calls
    // depends on how each provider is scoped.
    return new OtpRequestFactory(configProvider.get(), localeProvider.get(), userProvider.get(), deviceProvider.get(), purposeProvider.get(), timeProvider.get());
  }

}
