package com.ralrerix.ushersdk;

import f.a.a_2;

/**
 * The constructor takes source, scheduler, then locale repository; that is not field order.
 */
public final class ObserveLocaleChangeSignalUseCase_Factory implements c.c.b_2<SessionStatusChecker> {
    private a_2<TaskExecutor> signalSource;
    private a_2<LocaleChangedSignalRepository> localeRepository;
    private a_2<SchedulerProvider> scheduler;

    @Override
    public final SessionStatusChecker get() {
        return new SessionStatusChecker(signalSource.get(), scheduler.get(), localeRepository.get());
    }
}
