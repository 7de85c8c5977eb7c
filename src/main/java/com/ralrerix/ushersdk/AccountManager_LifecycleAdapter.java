/*
 * Lifecycle adapter that passes a lifecycle's ON_DESTROY event to AccountManager.onDestroy; all
 * other events are ignored.
 */
package com.ralrerix.ushersdk;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AccountManager_LifecycleAdapter implements GeneratedAdapter {
  final AccountManager manager;

  AccountManager_LifecycleAdapter(AccountManager manager) {
    this.manager = manager;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls dispatched for ON_ANY are dropped, since the manager only reacts to destroy.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // With a logger, approveCall lets the method run only once per dispatch; without one, it
      // always runs.
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        manager.onDestroy();
      }
    }
  }
}
