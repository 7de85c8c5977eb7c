/*
 * Relays a Completable's completion or error to a CompleteCallback; errors must be UsherException
 * instances, because onError casts them and any other Throwable causes a ClassCastException.
 */
package com.ralrerix.ushersdk;

final class CallbackObserver extends io.reactivex.observers.DisposableCompletableObserver {
    private final CompleteCallback callback;

    public CallbackObserver(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(Throwable t) {
        UsherException e = (UsherException) t;
        this.callback.onError(e);
    }

    @Override
    public final void onComplete() {
        this.callback.onComplete();
    }
}
