/*
 * Supplies InviteAcceptRejectFactory instances to Dagger by combining a request context, session
 * manager, locale provider and error message provider, all taken from providers given at
 * construction.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AcceptOrRejectInviteDataBuilder_Factory
    implements Factory<InviteAcceptRejectFactory> {
  private Provider<RequestContext> inviteRepositoryProvider;

  private Provider<SessionManager> tokenProviderFactory;

  private Provider<LocaleProvider> inviteMapperProvider;

  private Provider<ErrorMessageProvider> deviceInfoProvider;

  public AcceptOrRejectInviteDataBuilder_Factory(
      Provider<RequestContext> inviteRepositoryProvider,
      Provider<SessionManager> tokenProviderFactory,
      Provider<LocaleProvider> inviteMapperProvider,
      Provider<ErrorMessageProvider> deviceInfoProvider) {
    this.inviteRepositoryProvider = inviteRepositoryProvider;
    this.tokenProviderFactory = tokenProviderFactory;
    this.inviteMapperProvider = inviteMapperProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public final InviteAcceptRejectFactory get() {
    // A new factory is built on every get(), and each of the four providers is queried once per
    // call in constructor order; nothing is cached between calls.
    return new InviteAcceptRejectFactory(
        inviteRepositoryProvider.get(),
        tokenProviderFactory.get(),
        inviteMapperProvider.get(),
        deviceInfoProvider.get());
  }
}
