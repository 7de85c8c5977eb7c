/*
 * Dispatches lifecycle events to OtpManager: only ON_DESTROY is handled, by calling onDestroy, and
 * ON_ANY dispatches return at once.
 */
package com.ralrerix.ushersdk;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class OtpManager_LifecycleAdapter implements GeneratedAdapter {

    final OtpManager owner;

    OtpManager_LifecycleAdapter(OtpManager owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogs = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            // Without a logger the call is made directly; with one, onDestroy runs only if
            // approveCall allows it.
            if (!hasLogs || logger.approveCall("onDestroy", 1)) {
                this.owner.onDestroy();
            }
        }

    }
}
