/*
 * Dagger factory producing a new DeviceNameTask on each get() from three providers.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetLogDirUseCase_Factory implements Factory<DeviceNameTask> {
    private Provider<TaskExecutor> sessionProvider;

    private Provider<FileLogger> logDirRepositoryProvider;

    private Provider<SchedulerProvider> accountRepositoryProvider;

    @Override
    public DeviceNameTask get() {
        // The order is TaskExecutor, FileLogger, SchedulerProvider, so the scheduler comes last
        // here rather than second.
        return new DeviceNameTask(sessionProvider.get(), logDirRepositoryProvider.get(),
                accountRepositoryProvider.get());
    }
}
