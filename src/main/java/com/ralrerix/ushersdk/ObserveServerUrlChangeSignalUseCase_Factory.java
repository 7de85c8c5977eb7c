package com.ralrerix.ushersdk;

import f.a.a_2;

/**
 * The constructor takes source, scheduler, then server URL repository; that is not field order.
 */
public final class ObserveServerUrlChangeSignalUseCase_Factory implements c.c.b_2<DeviceStatusChecker> {
    private a_2<TaskExecutor> signalSource;
    private a_2<LoadedSignal> serverUrlRepository;
    private a_2<SchedulerProvider> scheduler;

    @Override
    public final DeviceStatusChecker get() {
        return new DeviceStatusChecker(signalSource.get(), scheduler.get(), serverUrlRepository.get());
    }
}
