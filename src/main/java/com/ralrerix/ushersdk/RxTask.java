/*
 * Base for tasks that produce one value. Subclasses supply the Single. subscribe runs it on the
 * executor, delivers results on the provider's scheduler and rewrites errors through the
 * executor's mapError. The last subscribed observer is kept so that cancel and isDisposed act on
 * it.
 */
package com.ralrerix.ushersdk;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

abstract class RxTask<T> {
    private final TaskExecutor executor;
    private final SchedulerProvider schedulerProvider;
    /**
     * Starts disposed, so isDisposed is true and cancel does nothing before the first subscribe.
     */
    private Disposable disposable = Disposables.disposed();

    protected RxTask(TaskExecutor executor, SchedulerProvider schedulerProvider) {
        this.executor = executor;
        this.schedulerProvider = schedulerProvider;
    }

    protected abstract Single<T> createObservable();

    public final <S extends SingleObserver<T> & Disposable> void subscribe(S observer) {
        // Error mapping is applied to the task's Single before the thread switches, so its errors
        // reach the observer already mapped.
        createObservable()
                .compose(this::mapResult)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(schedulerProvider.getScheduler())
                .subscribe(observer);

        // Replaces any earlier observer without disposing it.
        disposable = observer;
    }

    public final void cancel() {
        if (!disposable.isDisposed())
            disposable.dispose();
    }

    // errors are passed through the executor's error mapping
    private Single<T> mapResult(Single<T> single) {
        return single.onErrorResumeNext(this::handleError);
    }

    private SingleSource<? extends T> handleError(Throwable e) {
        return Single.error(executor.mapError(e));
    }

    public final boolean isDisposed() {
        return disposable.isDisposed();
    }
}
