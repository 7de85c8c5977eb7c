/*
 * Builds a RetryTask from an executor, a scheduler provider, a CommonParamsProvider and an
 * ErrorMessagesRepository, requesting each from its provider on every get().
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FetchErrorMessagesFreqUseCase_Factory implements Factory<RetryTask> {
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<SchedulerProvider> schedulerProviderProvider;
    private Provider<CommonParamsProvider> errorMessagesFreqMapBuilderProvider;
    private Provider<ErrorMessagesRepository> errorMessagesRepositoryProvider;

    /**
     * The constructor only stores the providers; nothing is resolved until get().
     */
    public FetchErrorMessagesFreqUseCase_Factory(
            Provider<TaskExecutor> taskExecutorProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<CommonParamsProvider> errorMessagesFreqMapBuilderProvider,
            Provider<ErrorMessagesRepository> errorMessagesRepositoryProvider) {
        this.taskExecutorProvider = taskExecutorProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.errorMessagesFreqMapBuilderProvider = errorMessagesFreqMapBuilderProvider;
        this.errorMessagesRepositoryProvider = errorMessagesRepositoryProvider;
    }

    /**
     * The argument order matches the RetryTask constructor. A provider that throws stops creation,
     * and each successful call returns a new task.
     */
    @Override
    public final RetryTask get() {
        return new RetryTask(this.taskExecutorProvider.get(),
                this.schedulerProviderProvider.get(),
                this.errorMessagesFreqMapBuilderProvider.get(),
                this.errorMessagesRepositoryProvider.get());
    }
}
