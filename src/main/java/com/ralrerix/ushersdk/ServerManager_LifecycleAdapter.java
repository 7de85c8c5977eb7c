/*
 * Forwards lifecycle events to a ServerManager, calling its onDestroy on ON_DESTROY and ignoring
 * other events.
 */
package com.ralrerix.ushersdk;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ServerManager_LifecycleAdapter implements GeneratedAdapter {

  final ServerManager serverManager;

  ServerManager_LifecycleAdapter(ServerManager serverManager) {
    this.serverManager = serverManager;
  }

  @Override
  public void callMethods(
      LifecycleOwner owner,
      Lifecycle.Event event,
      boolean hasLifecycleEventOccurred,
      MethodCallsLogger caller) {
    boolean hasLogger = caller != null;
    // Nothing runs when the event is flagged as already handled.
    if (hasLifecycleEventOccurred) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // With a logger, onDestroy runs only if approveCall allows it; without one, it runs
      // directly.
      if (!hasLogger || caller.approveCall("onDestroy", 1)) {
        serverManager.onDestroy();
      }
    }
  }
}
