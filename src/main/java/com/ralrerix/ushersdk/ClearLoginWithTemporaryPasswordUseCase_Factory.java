/*
 * Builds SignOutTask objects from five providers, reading each one once per get and passing the
 * results to the task constructor.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * SignOutTask is also one of ChangePasswordTask's dependencies in ChangePasswordUseCase_Factory.
 */
public final class ClearLoginWithTemporaryPasswordUseCase_Factory implements Factory<SignOutTask> {
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<UserFetchTask> userFetchTaskProvider;
    private Provider<SessionManager> sessionManagerProvider;
    private Provider<ErrorMessageProvider> errorMessageProvider;

    public ClearLoginWithTemporaryPasswordUseCase_Factory(
            Provider<TaskExecutor> taskExecutorProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<UserFetchTask> userFetchTaskProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<ErrorMessageProvider> errorMessageProvider) {
        this.taskExecutorProvider = taskExecutorProvider;
        this.schedulerProvider = schedulerProvider;
        this.userFetchTaskProvider = userFetchTaskProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.errorMessageProvider = errorMessageProvider;
    }

    @Override
    public final SignOutTask get() {
        // The order is executor, scheduler, user fetch task, session manager, error message
        // provider, matching the constructor parameters.
        return new SignOutTask(
                this.taskExecutorProvider.get(),
                this.schedulerProvider.get(),
                this.userFetchTaskProvider.get(),
                this.sessionManagerProvider.get(),
                this.errorMessageProvider.get()
        );
    }
}
