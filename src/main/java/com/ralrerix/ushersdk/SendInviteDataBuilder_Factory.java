/*
 * Dagger factory that creates a SendInviteDataFactory on each get() from the request context,
 * session manager, locale provider and error message provider. These are the same four inputs
 * RevokeIotOwnershipMapBuilder_Factory uses for RevokeSecondaryOwnerParamsFactory.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SendInviteDataBuilder_Factory implements Factory<SendInviteDataFactory> {
  private Provider<RequestContext> appConfigProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<LocaleProvider> localeProvider;

  private Provider<ErrorMessageProvider> errorMessageProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public SendInviteDataBuilder_Factory(
      Provider<RequestContext> appConfigProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LocaleProvider> localeProvider,
      Provider<ErrorMessageProvider> errorMessageProvider) {
    this.appConfigProvider = appConfigProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.localeProvider = localeProvider;
    this.errorMessageProvider = errorMessageProvider;
  }

  @Override
  public final SendInviteDataFactory get() {
    return new SendInviteDataFactory(
        appConfigProvider.get(),
        sessionManagerProvider.get(),
        localeProvider.get(),
        errorMessageProvider.get());
  }
}
