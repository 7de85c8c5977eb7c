package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A new DisableBiometricsLoginUseCase per get(), built from executor, scheduler and SessionManager
 * in that order.
 */
public final class DisableBiometricsLoginUseCase_Factory implements Factory<DisableBiometricsLoginUseCase> {
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<SchedulerProvider> schedulerProviderProvider;
    private Provider<SessionManager> sessionManagerProvider;

    @Override
    public final DisableBiometricsLoginUseCase get() {
        return new DisableBiometricsLoginUseCase(this.taskExecutorProvider.get(),
                this.schedulerProviderProvider.get(),
                this.sessionManagerProvider.get());
    }
}
