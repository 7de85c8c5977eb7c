package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A new FingerprintAvailableTask per get(), built from executor, scheduler and SessionManager
 * in that order.
 */
public final class DisableBiometricsLoginUseCase_Factory implements Factory<FingerprintAvailableTask> {
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<SchedulerProvider> schedulerProviderProvider;
    private Provider<SessionManager> sessionManagerProvider;

    @Override
    public final FingerprintAvailableTask get() {
        return new FingerprintAvailableTask(this.taskExecutorProvider.get(),
                this.schedulerProviderProvider.get(),
                this.sessionManagerProvider.get());
    }
}
