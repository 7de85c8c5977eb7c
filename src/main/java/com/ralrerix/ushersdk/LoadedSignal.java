/*
 * Signals readiness through a BehaviorSubject, so even a late subscriber receives true at once
 * after markReady. Before markReady, observe emits nothing.
 */
package com.ralrerix.ushersdk;

final class LoadedSignal {
    private final io.reactivex.subjects.BehaviorSubject<Boolean> subject = io.reactivex.subjects.BehaviorSubject.create();

    void markReady() {
        subject.onNext(true);
    }

    io.reactivex.Observable<Boolean> observe() {
        return subject;
    }
}
