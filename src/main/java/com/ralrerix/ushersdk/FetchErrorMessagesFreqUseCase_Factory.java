package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a RetryTask from the freq-map builder and ErrorMessagesRepository, fetched fresh on each
 * get().
 */
public final class FetchErrorMessagesFreqUseCase_Factory implements Factory<RetryTask> {
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<SchedulerProvider> schedulerProviderProvider;
    private Provider<CommonParamsProvider> errorMessagesFreqMapBuilderProvider;
    private Provider<ErrorMessagesRepository> errorMessagesRepositoryProvider;

    @Override
    public final RetryTask get() {
        return new RetryTask(this.taskExecutorProvider.get(),
                this.schedulerProviderProvider.get(),
                this.errorMessagesFreqMapBuilderProvider.get(),
                this.errorMessagesRepositoryProvider.get());
    }
}
