/*
 * Streams the account ready state as Boolean events. ManagedObservable supplies scheduling, error
 * mapping and disposal, so this class only names the source through accountStatus.observe().
 */
package com.ralrerix.ushersdk;

import io.reactivex.Observable;

final class AccountStatusChecker extends ManagedObservable<Boolean> {

    private final ReadyState accountStatus;

    AccountStatusChecker(TaskExecutor ioScheduler, SchedulerProvider mainScheduler, ReadyState accountStatus) {
        super(ioScheduler, mainScheduler);
        this.accountStatus = accountStatus;
    }

    @Override
    protected final Observable<Boolean> createSource() {
        return accountStatus.observe();
    }
}
