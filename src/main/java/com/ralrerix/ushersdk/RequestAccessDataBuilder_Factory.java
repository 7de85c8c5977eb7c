/*
 * Creates a RequestAccessDataFactory on each get call from four providers, passed in field order.
 * The names are misleading: localeProvider holds the SessionManager, purposeProvider holds the
 * LocaleProvider and userProvider holds the ErrorMessageProvider.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestAccessDataBuilder_Factory implements Factory<RequestAccessDataFactory> {
  private Provider<RequestContext> configProvider;

  private Provider<SessionManager> localeProvider;

  private Provider<LocaleProvider> purposeProvider;

  private Provider<ErrorMessageProvider> userProvider;

  public RequestAccessDataBuilder_Factory(
      Provider<RequestContext> configProvider,
      Provider<SessionManager> localeProvider,
      Provider<LocaleProvider> purposeProvider,
      Provider<ErrorMessageProvider> userProvider) {
    this.configProvider = configProvider;
    this.localeProvider = localeProvider;
    this.purposeProvider = purposeProvider;
    this.userProvider = userProvider;
  }


  @Override
  public RequestAccessDataFactory get() {
    return new RequestAccessDataFactory(configProvider.get(), localeProvider.get(), purposeProvider.get(), userProvider.get());
  }

}
