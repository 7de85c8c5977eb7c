/*
 * Adapts an RxJava Single to the SDK's SingleCallback by forwarding either the value or the
 * failure to the callback.
 */
package com.ralrerix.ushersdk;

final class CallbackSingleObserver<T> extends io.reactivex.observers.DisposableSingleObserver<T> {
    private final SingleCallback<T> callback;

    public CallbackSingleObserver(SingleCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(T nextValue) {
        callback.onSuccess(nextValue);
    }

    @Override
    public void onError(Throwable e) {
        // Precondition: the upstream Single fails only with UsherException. Any other Throwable
        // makes this cast throw ClassCastException, and the callback is not called.
        UsherException sdkException = (UsherException) e;
        callback.onError(sdkException);
    }
}
