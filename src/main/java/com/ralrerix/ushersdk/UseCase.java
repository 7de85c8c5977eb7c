/*
 * Base for the SDK's Completable tasks. Subclasses supply createRequest, and execute subscribes it
 * with errors mapped by the TaskExecutor, work subscribed on that executor and results delivered
 * on the SchedulerProvider's scheduler. The last observer passed to execute is kept for dispose
 * and isDisposed.
 */
package com.ralrerix.ushersdk;

abstract class UseCase {
    private final TaskExecutor errorMapper;
    private final SchedulerProvider scheduler;
    /**
     * Starts as an already disposed handle, so isDisposed is true and dispose does nothing before
     * the first execute.
     */
    private io.reactivex.disposables.Disposable disposable = io.reactivex.disposables.Disposables.disposed();

    protected UseCase(TaskExecutor errorMapper, SchedulerProvider scheduler) {
        this.errorMapper = errorMapper;
        this.scheduler = scheduler;
    }

    private io.reactivex.Completable mapError(Throwable t) {
        return io.reactivex.Completable.error(errorMapper.mapError(t));
    }

    protected abstract io.reactivex.Completable createRequest();

    public final <S extends io.reactivex.CompletableObserver & io.reactivex.disposables.Disposable> void execute(S observer) {
        this.createRequest()
                .onErrorResumeNext(this::mapError)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(errorMapper))
                .observeOn(scheduler.getScheduler())
                .subscribe(observer);
        this.disposable = observer;
    }

    public final void dispose() {
        if (!this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    public final boolean isDisposed() {
        return this.disposable.isDisposed();
    }
}
