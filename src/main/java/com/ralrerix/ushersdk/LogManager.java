/*
 * Ties a set of injected tasks to an AndroidX Lifecycle so that three of them are cancelled on
 * ON_DESTROY. The public constructors take the Lifecycle from an activity, a fragment or a direct
 * argument. They then call registerLifecycle, which builds a Dagger component on
 * UsherSdk.getComponent(), hands this object to onLogManagerReady and adds it as an observer.
 */
package com.ralrerix.ushersdk;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class LogManager implements LifecycleObserver {
  private final Lifecycle lifecycle;

  FlagCheckTask bodyModeTask;

  DeviceNameTask logSettingTask;

  UnusedHolder logDataTask;

  UsherSdkModule maskTask;

  TokenTask exportLogTask;

  /**
   * Does not call registerLifecycle, so the task fields stay null unless something sets them
   * directly.
   */
  LogManager() {
    lifecycle = null;
  }

  public LogManager(AppCompatActivity activity) {
    lifecycle = activity.getLifecycle();
    registerLifecycle();
  }

  public LogManager(Fragment fragment) {
    lifecycle = fragment.getLifecycle();
    registerLifecycle();
  }

  public LogManager(Lifecycle lifecycle) {
    this.lifecycle = lifecycle;
    registerLifecycle();
  }

  private void registerLifecycle () {
    if (lifecycle != null) {
      // The component is built and onLogManagerReady is called before addObserver. This ordering
      // matters because onDestroy dereferences the task fields without null checks.
      DaggerLogManager_LogManagerComponent.newBuilder().component(UsherSdk.getComponent()).build().onLogManagerReady(this);
      lifecycle.addObserver(this);
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void onDestroy() {
    // Only tasks not yet disposed are cancelled, and logDataTask and maskTask are not touched.
    if (!bodyModeTask.isDisposed()) {
      bodyModeTask.cancel();
    }
    if (!exportLogTask.isDisposed()) {
      exportLogTask.cancel();
    }
    if (!logSettingTask.isDisposed()) {
      logSettingTask.cancel();
    }
  }

  interface LogManagerListener {
    void onLogManagerReady(LogManager manager);
  }
}
