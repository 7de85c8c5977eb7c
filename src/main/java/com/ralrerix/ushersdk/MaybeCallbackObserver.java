/*
 * Adapts a MaybeCallback to RxJava's disposable Maybe observer by forwarding each event. Without a
 * callback, every event is ignored.
 */
package com.ralrerix.ushersdk;

final class MaybeCallbackObserver<T> extends io.reactivex.observers.DisposableMaybeObserver<T> {

  private final MaybeCallback<T> callback;

  public MaybeCallbackObserver() {
    this.callback = null;
  }

  public MaybeCallbackObserver(MaybeCallback<T> callback) {
    this.callback = callback;
  }

  @Override
  public final void onSuccess(T t) {
    if(callback != null) {
      callback.onSuccess(t);
    }
  }

  @Override
  public final void onError(Throwable throwable) {
      // The cast comes before the null check, so an error that is not an UsherException throws
      // ClassCastException even when no callback is set.
      UsherException exception = (UsherException) throwable;
      if(callback == null) {
          return;
      }
    callback.onError(exception);
  }

  @Override
  public final void onComplete() {
    if (callback != null) {
      callback.onComplete();
    }
  }
}
