package com.ralrerix.ushersdk;

import f.a.a_2;

/**
 * The constructor order is source, scheduler, repository, which differs from the field order.
 */
public final class ObserveInitializeTrueTimeSignalUseCase_Factory
        implements c.c.b_2<AccountStatusChecker> {

    private a_2<TaskExecutor> signalSource;

    private a_2<ReadyState> trueTimeRepository;

    private a_2<SchedulerProvider> scheduler;

    @Override
    public final AccountStatusChecker get() {
        return new AccountStatusChecker(signalSource.get(), scheduler.get(), trueTimeRepository.get());
    }
}
