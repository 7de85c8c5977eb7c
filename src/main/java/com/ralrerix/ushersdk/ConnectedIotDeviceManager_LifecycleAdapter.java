/*
 * Routes lifecycle events to a ConnectedIotDeviceManager. Only ON_DESTROY is forwarded, to
 * onDestroy; the onAny pass and every other event are ignored.
 */
package com.ralrerix.ushersdk;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ConnectedIotDeviceManager_LifecycleAdapter implements GeneratedAdapter {
    final ConnectedIotDeviceManager manager;

    ConnectedIotDeviceManager_LifecycleAdapter(ConnectedIotDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The manager has no handler for any-event notifications, so that pass returns at once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // When a logger is given, onDestroy runs only if the logger approves the call, which
            // lets a shared logger keep it from running twice for one event.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                manager.onDestroy();
            }
            return;
        }
    }
}
