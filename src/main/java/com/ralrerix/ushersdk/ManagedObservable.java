/*
 * Base for Rx streams: subclasses supply createSource, and subscribe wires it with error mapping,
 * runs the work on the TaskExecutor's threads and delivers events on the main scheduler. The
 * subscribed observer doubles as the Disposable that dispose and isDisposed act on.
 */
package com.ralrerix.ushersdk;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

abstract class ManagedObservable<T> {

    /**
     * Starts as an already-disposed handle, so isDisposed reports true and dispose does nothing
     * before the first subscribe. Each subscribe replaces it, so only the latest observer is held.
     */
    private Disposable disposable = Disposables.disposed();

    private final TaskExecutor ioScheduler;
    private final SchedulerProvider mainScheduler;

    protected ManagedObservable(TaskExecutor ioScheduler, SchedulerProvider mainScheduler) {
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    protected abstract Observable<T> createSource();

    /**
     * The observer must also be a Disposable so it can be stored and cancelled later; createSource
     * is called afresh on each subscribe.
     */
    public final <S extends Observer<T> & Disposable> void subscribe(final S observer) {
        createSource().compose((ObservableTransformer<T, T>) ManagedObservable.this::mapEvents)
                      .subscribeOn(Schedulers.from(ioScheduler))
                      .observeOn(mainScheduler.getScheduler())
                      .subscribe(observer);
        disposable = observer;
    }

    private ObservableSource<? extends T> toErrorObservable(Throwable ex) {
        return Observable.error(ioScheduler.mapError(ex));
    }

    // Errors are converted by the executor before they reach the observer
    private Observable<T> mapEvents(Observable<T> observable) {
        return observable.onErrorResumeNext(ManagedObservable.this::toErrorObservable);
    }

    public final void dispose() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public final boolean isDisposed() {
        return disposable.isDisposed();
    }
}
