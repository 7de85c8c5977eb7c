/*
 * Builds a new ParamsUpdateTask on each get() from an executor, a scheduler provider, an
 * IotRepository and an IotDataMapFactory. Each provider is read afresh per call, and the values
 * are passed in that constructor order.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteIotUseCase_Factory implements Factory<ParamsUpdateTask> {
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<SchedulerProvider> schedulerProviderProvider;
    private Provider<IotRepository> iotRepositoryProvider;
    private Provider<IotDataMapFactory> iotDataMapFactoryProvider;

    @Override
    public final ParamsUpdateTask get() {
        return new ParamsUpdateTask(this.taskExecutorProvider.get(),
                this.schedulerProviderProvider.get(),
                this.iotRepositoryProvider.get(),
                this.iotDataMapFactoryProvider.get());
    }
}
