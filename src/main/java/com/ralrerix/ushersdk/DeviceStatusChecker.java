/*
 * Streams the device loaded signal as Boolean events. ManagedObservable supplies scheduling, error
 * mapping and disposal, so this class only names the source through deviceStatus.observe().
 */
package com.ralrerix.ushersdk;

import io.reactivex.Observable;

final class DeviceStatusChecker extends ManagedObservable<Boolean> {

    private final LoadedSignal deviceStatus;

    DeviceStatusChecker(TaskExecutor ioScheduler, SchedulerProvider mainScheduler, LoadedSignal deviceStatus) {
        super(ioScheduler, mainScheduler);
        this.deviceStatus = deviceStatus;
    }

    @Override
    protected final Observable<Boolean> createSource() {
        return deviceStatus.observe();
    }
}
