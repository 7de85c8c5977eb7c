/*
 * Base for use cases that yield one optional result as an RxJava Maybe. Subclasses supply the
 * Maybe through createSingle. execute replaces any error with the TaskExecutor's mapped error,
 * subscribes on that executor and delivers results on the SchedulerProvider's scheduler.
 */
package com.ralrerix.ushersdk;

abstract class BaseUseCase<T> {

  private final TaskExecutor errorMapper;
  private final SchedulerProvider schedulerProvider;

  protected BaseUseCase(TaskExecutor errorMapper,
                        SchedulerProvider schedulerProvider) {
    io.reactivex.disposables.Disposables.disposed();
    this.errorMapper = errorMapper;
    this.schedulerProvider = schedulerProvider;
  }

  private io.reactivex.Maybe<T> applyErrorHandling(io.reactivex.Maybe<T> single) {
    return single.onErrorResumeNext(this::toErrorSingle);
  }

  private io.reactivex.MaybeSource<T> toErrorSingle(Throwable exception) {
    return io.reactivex.Maybe.error(errorMapper.mapError(exception));
  }

  protected abstract io.reactivex.Maybe<T> createSingle();

  public final <S extends io.reactivex.MaybeObserver<? super T> & io.reactivex.disposables.Disposable> void execute(S subscriber) {
    // createSingle runs on the calling thread, so an exception thrown while building the Maybe
    // escapes execute instead of reaching the subscriber.
    io.reactivex.Maybe<T> single = createSingle();
    single.compose(this::applyErrorHandling)
            .subscribeOn(io.reactivex.schedulers.Schedulers.from(errorMapper))
            .observeOn(schedulerProvider.getScheduler())
            .subscribe(subscriber);
    io.reactivex.disposables.Disposable disposable = subscriber;
  }
}
