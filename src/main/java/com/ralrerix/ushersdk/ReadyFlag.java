/*
 * Publishes a ready signal: reset emits true and new observers get the latest value, but nothing
 * is emitted before the first reset.
 */
package com.ralrerix.ushersdk;

final class ReadyFlag {

    private final io.reactivex.subjects.BehaviorSubject<Boolean> readyState = io.reactivex.subjects.BehaviorSubject.create();

    final void reset() {readyState.onNext(true);}

    final io.reactivex.Observable<Boolean> observe(){
        return readyState;
    }
}
