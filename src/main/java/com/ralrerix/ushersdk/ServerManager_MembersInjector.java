package com.ralrerix.ushersdk;

import dagger.MembersInjector;

/**
 * Assigns fields directly, so those fields must stay visible within the package. The casts throw
 * ClassCastException on a wrong type.
 */
public final class ServerManager_MembersInjector implements MembersInjector<ServerManager> {
  public static void injectServerUrlStore(ServerManager instance, Object serverUrlStore) {
    instance.serverUrlStore = (ServerUrlTask) serverUrlStore;
  }

  public static void injectSessionController(ServerManager instance, Object sessionController) {
    instance.sessionController = (UnusedFactory) sessionController;
  }
}
