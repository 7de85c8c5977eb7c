/*
 * Builds a new AccountStatusChecker on each get() from a TaskExecutor, a SchedulerProvider and a
 * ReadyState, each taken from its provider at call time.
 */
package com.ralrerix.ushersdk;

import javax.inject.Provider;

public final class ObserveInitializeTrueTimeSignalUseCase_Factory
        implements dagger.internal.Factory<AccountStatusChecker> {

    private Provider<TaskExecutor> signalSource;

    private Provider<ReadyState> trueTimeRepository;

    private Provider<SchedulerProvider> scheduler;

    /**
     * Parameters come in the order executor, scheduler, ReadyState, which is also the order handed
     * to AccountStatusChecker.
     */
    public ObserveInitializeTrueTimeSignalUseCase_Factory(Provider<TaskExecutor> signalSource,
            Provider<SchedulerProvider> scheduler, Provider<ReadyState> trueTimeRepository) {
        this.signalSource = signalSource;
        this.scheduler = scheduler;
        this.trueTimeRepository = trueTimeRepository;
    }

    @Override
    public final AccountStatusChecker get() {
        return new AccountStatusChecker(signalSource.get(), scheduler.get(), trueTimeRepository.get());
    }
}
