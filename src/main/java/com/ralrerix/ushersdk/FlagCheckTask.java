/*
 * Wraps FileLogger.clearLogs in a Single, so it runs only when the Single is subscribed and emits
 * its boolean result; an exception from clearLogs becomes the Single's error.
 */
package com.ralrerix.ushersdk;

final class FlagCheckTask extends RxTask<Boolean> {
    private FileLogger checker;

    public FlagCheckTask(TaskExecutor executor, FileLogger checker, SchedulerProvider scheduler) {
        super(executor, scheduler);
        this.checker = checker;
    }

    private boolean isEnabled() {
        return checker.clearLogs();
    }

    @Override
    public final io.reactivex.Single<Boolean> createObservable() {
        return io.reactivex.Single.fromCallable(this::isEnabled);
    }
}
