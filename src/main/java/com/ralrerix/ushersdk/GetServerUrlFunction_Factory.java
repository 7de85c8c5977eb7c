/*
 * Dagger factory whose one provider comes in through the constructor; it has no static create(),
 * so it is constructed directly.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Returns a new UnusedFactory on each get(), wrapping the ServerUrlStore.
 */
public final class GetServerUrlFunction_Factory implements Factory<UnusedFactory> {
  private Provider<ServerUrlStore> serverUrlRepositoryProvider;

  public GetServerUrlFunction_Factory(Provider<ServerUrlStore> serverUrlRepositoryProvider) {
    this.serverUrlRepositoryProvider = serverUrlRepositoryProvider;
  }

  @Override
  public UnusedFactory get() {
    // The provider is asked again on each call; whether the same ServerUrlStore comes back depends
    // on that provider.
    return new UnusedFactory(serverUrlRepositoryProvider.get());
  }
}
