/*
 * Builds ServerUrlTask objects from six providers, asking each one once per get call and passing
 * the results straight to the task constructor.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The type argument, ServerUrlTask, is the object get returns.
 */
public final class ChangeServerUrlUseCase_Factory implements Factory<ServerUrlTask> {
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<ServerUrlStore> serverUrlStoreProvider;
    private Provider<ClearCacheFunction> clearCacheFunctionProvider;
    private Provider<ErrorMessageProvider> errorMessageProvider;
    private Provider<LoadedSignal> loadedSignalProvider;

    /**
     * Here the executor comes before the scheduler, unlike ChangePasswordUseCase_Factory, so both
     * the constructor and get follow this order.
     */
    public ChangeServerUrlUseCase_Factory(
            Provider<TaskExecutor> taskExecutorProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<ServerUrlStore> serverUrlStoreProvider,
            Provider<ClearCacheFunction> clearCacheFunctionProvider,
            Provider<ErrorMessageProvider> errorMessageProvider,
            Provider<LoadedSignal> loadedSignalProvider) {
        this.taskExecutorProvider = taskExecutorProvider;
        this.schedulerProvider = schedulerProvider;
        this.serverUrlStoreProvider = serverUrlStoreProvider;
        this.clearCacheFunctionProvider = clearCacheFunctionProvider;
        this.errorMessageProvider = errorMessageProvider;
        this.loadedSignalProvider = loadedSignalProvider;
    }

    @Override
    public final ServerUrlTask get() {
        // Produces a new task per call. The ClearCacheFunction it receives is whatever
        // clearCacheFunctionProvider yields at that moment.
        return new ServerUrlTask(
                this.taskExecutorProvider.get(),
                this.schedulerProvider.get(),
                this.serverUrlStoreProvider.get(),
                this.clearCacheFunctionProvider.get(),
                this.errorMessageProvider.get(),
                this.loadedSignalProvider.get()
        );
    }
}
