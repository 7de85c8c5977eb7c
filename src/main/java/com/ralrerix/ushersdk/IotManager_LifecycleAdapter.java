/*
 * Forwards lifecycle events to the wrapped IotManager and acts only on ON_DESTROY, by calling its
 * onDestroy.
 */
package com.ralrerix.ushersdk;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class IotManager_LifecycleAdapter implements GeneratedAdapter {
  final IotManager iotManager;

  IotManager_LifecycleAdapter(IotManager iotManager) {
    this.iotManager = iotManager;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // With a logger, approveCall returns false if onDestroy was already called under it, so no
      // double call happens. With no logger, the call always runs.
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        iotManager.onDestroy();
      }
    }
  }
}
