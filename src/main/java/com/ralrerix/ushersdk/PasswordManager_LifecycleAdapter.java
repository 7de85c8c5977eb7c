/*
 * Relays lifecycle events to PasswordManager: when the owner emits ON_DESTROY, it calls destroy on
 * the receiver. Calls flagged onAny return at once, because the manager has no handler for every
 * event.
 */
package com.ralrerix.ushersdk;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PasswordManager_LifecycleAdapter implements GeneratedAdapter {

  final PasswordManager mReceiver;

  PasswordManager_LifecycleAdapter(PasswordManager receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // When a logger is given, destroy runs only if approveCall agrees; with no logger it runs
      // unconditionally.
      if (!hasLogger || logger.approveCall("destroy", 1)) {
        mReceiver.destroy();
      }
    }
  }
}
