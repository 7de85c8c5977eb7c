/*
 * Dagger factory that wraps the ServerUrlStore from its provider in a new ServerUrlInterceptor on
 * each get(); ServerRepository_Factory is a factory that builds ServerUrlStore.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServerUrlInterceptor_Factory implements Factory<ServerUrlInterceptor> {
  private final Provider<ServerUrlStore> serverUrlStoreProvider;

  public ServerUrlInterceptor_Factory(Provider<ServerUrlStore> serverUrlStoreProvider) {
    this.serverUrlStoreProvider = serverUrlStoreProvider;
  }

  @Override
  public final ServerUrlInterceptor get() {
    return new ServerUrlInterceptor(serverUrlStoreProvider.get());
  }

  /**
   * Static shortcut that returns a new factory on each call.
   */
  public static ServerUrlInterceptor_Factory create(Provider<ServerUrlStore> serverUrlStoreProvider) {
    return new ServerUrlInterceptor_Factory(serverUrlStoreProvider);
  }
}
