package com.ralrerix.ushersdk;

final class ReadyFlag {

    private final io.reactivex.subjects.BehaviorSubject<Boolean> readyState = io.reactivex.subjects.BehaviorSubject.e();

    /**
     * Nothing is published until reset is first called.
     */
    final void reset() {readyState.a(true);}

    final io.reactivex.Observable<Boolean> observe(){
        return readyState;
    }
}
