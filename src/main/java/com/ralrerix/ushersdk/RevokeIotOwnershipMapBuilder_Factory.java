/*
 * Dagger factory that builds a new RevokeSecondaryOwnerParamsFactory per get() call from the
 * request context, session manager, locale provider and error message provider.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RevokeIotOwnershipMapBuilder_Factory
    implements Factory<RevokeSecondaryOwnerParamsFactory> {
  private Provider<RequestContext> appConfigProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<LocaleProvider> localeProvider;

  private Provider<ErrorMessageProvider> errorMessageProvider;

  @Override
  public final RevokeSecondaryOwnerParamsFactory get() {
    // Providers are read in field order, which is also the constructor's parameter order.
    return new RevokeSecondaryOwnerParamsFactory(
        appConfigProvider.get(),
        sessionManagerProvider.get(),
        localeProvider.get(),
        errorMessageProvider.get());
  }
}
