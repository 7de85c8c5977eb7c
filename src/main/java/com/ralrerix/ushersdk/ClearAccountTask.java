/*
 * Runs the session-clearing task as a Completable and discards its emitted value, so callers see
 * only completion or the error.
 */
package com.ralrerix.ushersdk;

final class ClearAccountTask extends UseCase {
    private final RetryTask sessionClearer;

    ClearAccountTask(TaskExecutor executor, SchedulerProvider scheduler, RetryTask sessionClearer) {
        super(executor, scheduler);
        this.sessionClearer = sessionClearer;
    }

    @Override
    protected io.reactivex.Completable createRequest() {
        return sessionClearer.createObservable().ignoreElement();
    }
}
