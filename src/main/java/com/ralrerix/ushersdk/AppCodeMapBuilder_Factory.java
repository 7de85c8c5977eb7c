package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * This is a raw Factory, so get() returns Object and callers must cast to UsherSdk.SdkHolder. A
 * new holder is made on every call.
 */
public final class AppCodeMapBuilder_Factory implements Factory {
  private Provider<RequestContext> inviteRepositoryProvider;

  private Provider<SessionManager> tokenProvider;

  private Provider<LocaleProvider> mapperProvider;

  private Provider<ErrorMessageProvider> deviceInfoProvider;

  public final UsherSdk.SdkHolder createAppCodeMapBuilder() {
    // Arguments go in constructor order: RequestContext, SessionManager, LocaleProvider,
    // ErrorMessageProvider.
    return new UsherSdk.SdkHolder(inviteRepositoryProvider.get(), tokenProvider.get(), mapperProvider.get(), deviceInfoProvider.get());
  }

  @Override
  public final Object get() {
    return createAppCodeMapBuilder();
  }
}
