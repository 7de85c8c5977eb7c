/*
 * Builds a new DeviceStatusChecker on each get() from a TaskExecutor, a LoadedSignal and a
 * SchedulerProvider resolved at call time.
 */
package com.ralrerix.ushersdk;

import javax.inject.Provider;

public final class ObserveServerUrlChangeSignalUseCase_Factory implements dagger.internal.Factory<DeviceStatusChecker> {
    private Provider<TaskExecutor> signalSource;
    private Provider<LoadedSignal> serverUrlRepository;
    private Provider<SchedulerProvider> scheduler;

    public ObserveServerUrlChangeSignalUseCase_Factory(
            Provider<TaskExecutor> signalSource,
            Provider<LoadedSignal> serverUrlRepository,
            Provider<SchedulerProvider> scheduler) {
        this.signalSource = signalSource;
        this.serverUrlRepository = serverUrlRepository;
        this.scheduler = scheduler;
    }

    @Override
    public final DeviceStatusChecker get() {
        // The argument order differs from the constructor's: DeviceStatusChecker gets the
        // scheduler second and the LoadedSignal last.
        return new DeviceStatusChecker(signalSource.get(), scheduler.get(), serverUrlRepository.get());
    }
}
