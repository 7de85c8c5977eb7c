package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() creates a fresh InviteAcceptRejectFactory. All four providers must be assigned before
 * the first call.
 */
public final class AcceptOrRejectInviteDataBuilder_Factory
    implements Factory<InviteAcceptRejectFactory> {
  private Provider<RequestContext> inviteRepositoryProvider;

  private Provider<SessionManager> tokenProviderFactory;

  private Provider<LocaleProvider> inviteMapperProvider;

  private Provider<ErrorMessageProvider> deviceInfoProvider;

  @Override
  public final InviteAcceptRejectFactory get() {
    // Arguments go in constructor order: RequestContext, SessionManager, LocaleProvider,
    // ErrorMessageProvider.
    return new InviteAcceptRejectFactory(
        inviteRepositoryProvider.get(),
        tokenProviderFactory.get(),
        inviteMapperProvider.get(),
        deviceInfoProvider.get());
  }
}
