/*
 * Lets an app change the server URL in step with an Android lifecycle. The public constructors
 * take an activity, fragment or lifecycle and inject the ServerUrlTask through a component built
 * on the SDK component. They then register as an observer so the task is disposed on ON_DESTROY.
 * setServerUrl stores the URL in the task and runs it, reporting to the given callback.
 */
package com.ralrerix.ushersdk;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class ServerManager implements LifecycleObserver {

  ServerUrlTask serverUrlStore;

  UnusedFactory sessionController;

  private final Lifecycle lifecycle;

  /**
   * Leaves lifecycle null and skips initialize, so the fields stay unset unless something else
   * injects them.
   */
  ServerManager() {
    this.lifecycle = null;
  }

  public ServerManager(AppCompatActivity activity) {
    this.lifecycle = activity.getLifecycle();
    initialize();
  }

  public ServerManager(Fragment fragment) {
    this.lifecycle = fragment.getLifecycle();
    initialize();
  }

  public ServerManager(Lifecycle lifecycle) {
    this.lifecycle = lifecycle;
    initialize();
  }

  private void initialize() {
    // A null lifecycle passed to ServerManager(Lifecycle) skips both injection and observer
    // registration, which leaves serverUrlStore null.
    if (lifecycle != null) {
      DaggerServerManager_ServerManagerComponent.builder()
          .sdkComponent(UsherSdk.getComponent())
          .build()
          .injectServerManager(this);
      lifecycle.addObserver(this);
    }
  }

  public void setServerUrl(String url, CompleteCallback callback) {
    timber.log.Timber.d("New server url " + url);
    serverUrlStore.setServerUrl(url);
    // The URL is set before execute so that the run uses it.
    serverUrlStore.execute(new CallbackObserver(callback));
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void onDestroy() {
    // Only a task that is still live gets disposed.
    if (!serverUrlStore.isDisposed()) {
      serverUrlStore.dispose();
    }
  }

  interface ServerManagerInjector {
    void injectServerManager(ServerManager serverManager);
  }
}
