/*
 * Supplies NotificationTokenFactory instances for Dagger. Each get() builds a new one from a
 * request context, session manager, locale provider and error message provider, in that order.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UploadDeviceNotificationTokenDataBuilder_Factory implements Factory<NotificationTokenFactory> {
  private Provider<RequestContext> requestContextProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<LocaleProvider> localeProviderProvider;

  private Provider<ErrorMessageProvider> errorMessageProviderProvider;

  @Override
  public final NotificationTokenFactory get() {
    return new NotificationTokenFactory(
        requestContextProvider.get(), sessionManagerProvider.get(), localeProviderProvider.get(), errorMessageProviderProvider.get());
  }
}
