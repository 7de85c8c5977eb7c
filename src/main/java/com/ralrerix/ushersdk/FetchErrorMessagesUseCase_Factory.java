package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The RequestParamsBuilder passed here also takes an ErrorMessagesRepository. Whether the two
 * share one instance depends on the providers.
 */
public final class FetchErrorMessagesUseCase_Factory implements Factory<ErrorMessagesTask> {
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<SchedulerProvider> schedulerProviderProvider;
    private Provider<RequestParamsBuilder> fetchErrorMessagesMapBuilderProvider;
    private Provider<ErrorMessagesRepository> errorMessagesRepositoryProvider;

    public FetchErrorMessagesUseCase_Factory(
            Provider<TaskExecutor> taskExecutorProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<RequestParamsBuilder> fetchErrorMessagesMapBuilderProvider,
            Provider<ErrorMessagesRepository> errorMessagesRepositoryProvider) {
        this.taskExecutorProvider = taskExecutorProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.fetchErrorMessagesMapBuilderProvider = fetchErrorMessagesMapBuilderProvider;
        this.errorMessagesRepositoryProvider = errorMessagesRepositoryProvider;
    }

    @Override
    public final ErrorMessagesTask get() {
        return new ErrorMessagesTask(this.taskExecutorProvider.get(),
                this.schedulerProviderProvider.get(),
                this.fetchErrorMessagesMapBuilderProvider.get(),
                this.errorMessagesRepositoryProvider.get());
    }
}
