/*
 * Streams the session ready flag as Boolean events. ManagedObservable supplies scheduling, error
 * mapping and disposal, so this class only names the source through sessionStatus.observe().
 */
package com.ralrerix.ushersdk;

import io.reactivex.Observable;

final class SessionStatusChecker extends ManagedObservable<Boolean> {

    private final ReadyFlag sessionStatus;

    SessionStatusChecker(TaskExecutor ioScheduler, SchedulerProvider mainScheduler, ReadyFlag sessionStatus) {
        super(ioScheduler, mainScheduler);
        this.sessionStatus = sessionStatus;
    }

    @Override
    protected final Observable<Boolean> createSource() {
        return sessionStatus.observe();
    }
}
