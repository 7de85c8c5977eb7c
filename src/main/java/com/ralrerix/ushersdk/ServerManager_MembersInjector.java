/*
 * Fills a ServerManager's serverUrlStore and sessionController fields from two providers. The
 * static inject methods take Object and cast, so a value of the wrong type fails with
 * ClassCastException.
 */
package com.ralrerix.ushersdk;

import dagger.MembersInjector;

public final class ServerManager_MembersInjector implements MembersInjector<ServerManager> {
  private final javax.inject.Provider<ServerUrlTask> serverUrlStoreProvider;

  private final javax.inject.Provider<UnusedFactory> sessionControllerProvider;

  public ServerManager_MembersInjector(javax.inject.Provider<ServerUrlTask> serverUrlStoreProvider, javax.inject.Provider<UnusedFactory> sessionControllerProvider) {
    this.serverUrlStoreProvider = serverUrlStoreProvider;
    this.sessionControllerProvider = sessionControllerProvider;
  }

  @Override
  public void injectMembers(ServerManager instance) {
    // The store is set first, then the controller; each provider is resolved once per
    // injectMembers call.
    injectServerUrlStore(instance, serverUrlStoreProvider.get());
    injectSessionController(instance, sessionControllerProvider.get());
  }

  public static void injectServerUrlStore(ServerManager instance, Object serverUrlStore) {
    // Writes a package-private field, so this class must stay in ServerManager's package.
    instance.serverUrlStore = (ServerUrlTask) serverUrlStore;
  }

  public static void injectSessionController(ServerManager instance, Object sessionController) {
    instance.sessionController = (UnusedFactory) sessionController;
  }
}
