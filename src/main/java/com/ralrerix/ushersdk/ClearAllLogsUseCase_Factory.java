package com.ralrerix.ushersdk;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearAllLogsUseCase_Factory implements Factory<FlagCheckTask> {
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<FileLogger> fileLoggerProvider;
    private Provider<SchedulerProvider> schedulerProvider;

    public ClearAllLogsUseCase_Factory(
            Provider<TaskExecutor> taskExecutorProvider,
            Provider<FileLogger> fileLoggerProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        this.taskExecutorProvider = taskExecutorProvider;
        this.fileLoggerProvider = fileLoggerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * New use case per call. The arguments follow the constructor order: executor, file logger,
     * scheduler.
     */
    @Override
    public final FlagCheckTask get() {
        return new FlagCheckTask(
                this.taskExecutorProvider.get(),
                this.fileLoggerProvider.get(),
                this.schedulerProvider.get()
        );
    }
}
