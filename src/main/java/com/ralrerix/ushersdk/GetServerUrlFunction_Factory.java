package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Returns a new GetServerUrlFunction on each get(), wrapping the ServerUrlStore.
 */
public final class GetServerUrlFunction_Factory implements Factory<GetServerUrlFunction> {
  private Provider<ServerUrlStore> serverUrlRepositoryProvider;

  @Override
  public GetServerUrlFunction get() {
    return new GetServerUrlFunction(serverUrlRepositoryProvider.get());
  }
}
