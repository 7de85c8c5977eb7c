/*
 * Supplies TransferIotOwnershipFactory instances for Dagger from four providers. Each get() builds
 * a new factory from a request context, session manager, locale provider and error message
 * provider, in that order.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TransferIotOwnershipDataBuilder_Factory implements Factory<TransferIotOwnershipFactory> {
  private Provider<RequestContext> requestContextProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<LocaleProvider> localeProviderProvider;

  private Provider<ErrorMessageProvider> errorMessageProviderProvider;

  @Override
  public final TransferIotOwnershipFactory get() {
    return new TransferIotOwnershipFactory(
        requestContextProvider.get(), sessionManagerProvider.get(), localeProviderProvider.get(), errorMessageProviderProvider.get());
  }
}
