/*
 * Dagger factory whose get() builds a UsherSdk.SdkHolder from the request context, session
 * manager, locale provider and error message provider.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Raw Factory type: get() returns Object, so callers cast the result to UsherSdk.SdkHolder.
 */
public final class AppCodeMapBuilder_Factory implements Factory {
  private Provider<RequestContext> inviteRepositoryProvider;

  private Provider<SessionManager> tokenProvider;

  private Provider<LocaleProvider> mapperProvider;

  private Provider<ErrorMessageProvider> deviceInfoProvider;

  public AppCodeMapBuilder_Factory(
      Provider<RequestContext> inviteRepositoryProvider,
      Provider<SessionManager> tokenProvider,
      Provider<LocaleProvider> mapperProvider,
      Provider<ErrorMessageProvider> deviceInfoProvider) {
    this.inviteRepositoryProvider = inviteRepositoryProvider;
    this.tokenProvider = tokenProvider;
    this.mapperProvider = mapperProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Builds a new holder on every call, reading each of the four providers once in constructor
   * order.
   */
  public final UsherSdk.SdkHolder createAppCodeMapBuilder() {
    return new UsherSdk.SdkHolder(inviteRepositoryProvider.get(), tokenProvider.get(), mapperProvider.get(), deviceInfoProvider.get());
  }

  @Override
  public final Object get() {
    return createAppCodeMapBuilder();
  }
}
