/*
 * Emits the app code by returning the account repository's getAppCode Single unchanged, run
 * through the RxTask base with the given executor and scheduler.
 */
package com.ralrerix.ushersdk;

final class AppCodeTask extends RxTask<AppCodeEntity> {

    private final AccountRepository appCodeSource;

    AppCodeTask(TaskExecutor executor, SchedulerProvider schedulerProvider, AccountRepository appCodeStore) {

        super(executor, schedulerProvider);
        this.appCodeSource = appCodeStore;
    }

    @Override
    protected final io.reactivex.Single<AppCodeEntity> createObservable() {
        return appCodeSource.getAppCode();
    }
}
