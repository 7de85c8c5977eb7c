/*
 * Publishes the same BehaviorSubject signal as ReadyFlag, but the constructor emits true, so every
 * observer gets a value immediately.
 */
package com.ralrerix.ushersdk;

final class ReadyState {

    private final io.reactivex.subjects.BehaviorSubject<Boolean> state;

    ReadyState() {
        state = io.reactivex.subjects.BehaviorSubject.create();
        reset();
    }

    final void reset() {
        state.onNext(true);
    }

    final io.reactivex.Observable<Boolean> observe(){
        return state;
    }
}
