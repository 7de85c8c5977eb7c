/*
 * Builds a new SessionStatusChecker on each get() from a TaskExecutor, a ReadyFlag and a
 * SchedulerProvider resolved at call time.
 */
package com.ralrerix.ushersdk;

import javax.inject.Provider;

public final class ObserveLocaleChangeSignalUseCase_Factory implements dagger.internal.Factory<SessionStatusChecker> {
    private Provider<TaskExecutor> signalSource;
    private Provider<ReadyFlag> localeRepository;
    private Provider<SchedulerProvider> scheduler;

    public ObserveLocaleChangeSignalUseCase_Factory(
            Provider<TaskExecutor> signalSource,
            Provider<ReadyFlag> localeRepository,
            Provider<SchedulerProvider> scheduler) {
        this.signalSource = signalSource;
        this.localeRepository = localeRepository;
        this.scheduler = scheduler;
    }

    @Override
    public final SessionStatusChecker get() {
        // The constructor takes the ReadyFlag second, but SessionStatusChecker receives it last,
        // after the scheduler.
        return new SessionStatusChecker(signalSource.get(), scheduler.get(), localeRepository.get());
    }
}
