/*
 * Adapts Rx events to an ObservableCallback: each onNext becomes onSuccess, and completion is
 * ignored.
 */
package com.ralrerix.ushersdk;

import io.reactivex.observers.DisposableObserver;

final class ObservableCallbackObserver<T> extends DisposableObserver<T> {

    private final ObservableCallback<T> callback;

    public ObservableCallbackObserver(ObservableCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public final void onNext(T value) {
        this.callback.onSuccess(value);
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable e) {
        // The cast requires every error to be an UsherException; any other Throwable throws
        // ClassCastException here.
        this.callback.onError((UsherException) e);
    }
}
