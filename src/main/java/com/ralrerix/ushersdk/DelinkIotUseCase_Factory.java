/*
 * Builds a new ParamsAddTask on each get() from an executor, a scheduler provider, an
 * IotRepository and an IotDelinkMapFactory. Each provider is read once per call, in that order.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DelinkIotUseCase_Factory implements Factory<ParamsAddTask> {
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<SchedulerProvider> schedulerProviderProvider;
    private Provider<IotRepository> iotRepositoryProvider;
    private Provider<IotDelinkMapFactory> iotDelinkMapFactoryProvider;

    @Override
    public final ParamsAddTask get() {
        return new ParamsAddTask(this.taskExecutorProvider.get(),
                this.schedulerProviderProvider.get(),
                this.iotRepositoryProvider.get(),
                this.iotDelinkMapFactoryProvider.get());
    }
}
