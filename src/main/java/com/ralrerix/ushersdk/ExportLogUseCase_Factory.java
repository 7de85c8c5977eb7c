/*
 * Creates a new TokenTask on each get() from an executor, a LogExporter and a scheduler provider.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExportLogUseCase_Factory implements Factory<TokenTask> {
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<LogExporter> logExporterProvider;
    private Provider<SchedulerProvider> schedulerProviderProvider;

    public ExportLogUseCase_Factory(
            Provider<TaskExecutor> taskExecutorProvider,
            Provider<LogExporter> logExporterProvider,
            Provider<SchedulerProvider> schedulerProviderProvider) {
        this.taskExecutorProvider = taskExecutorProvider;
        this.logExporterProvider = logExporterProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    /**
     * The arguments are passed in the order executor, exporter, scheduler. This matches the field
     * order, but most sibling factories pass the scheduler second; the TokenTask constructor takes
     * them in this order.
     */
    @Override
    public final TokenTask get() {
        return new TokenTask(this.taskExecutorProvider.get(), this.logExporterProvider.get(), this.schedulerProviderProvider.get());
    }
}
