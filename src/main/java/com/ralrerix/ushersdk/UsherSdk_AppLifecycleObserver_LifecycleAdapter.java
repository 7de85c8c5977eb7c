/*
 * Relays lifecycle events to AppLifecycleObserver: only ON_RESUME calls onMoveToForeground, while
 * other events and the any-event pass do nothing. When a MethodCallsLogger is given, the call
 * happens only if approveCall allows it.
 */
package com.ralrerix.ushersdk;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Generated adapter that dispatches lifecycle events to {@link UsherSdk.AppLifecycleObserver}
 */

public class UsherSdk_AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

  final UsherSdk.AppLifecycleObserver mReceiver;

  UsherSdk_AppLifecycleObserver_LifecycleAdapter(UsherSdk.AppLifecycleObserver
      receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Returns at once on the any-event pass because no method here listens for every event.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        mReceiver.onMoveToForeground();
      }
      return;
    }
  }
}
