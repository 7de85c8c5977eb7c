/*
 * Produces a DeleteAccountTask in two steps. First, five providers feed the constructor through
 * the static create method. Then DeleteAccountUseCase_MembersInjector writes a MaskingFacade from
 * the sixth provider into the new task. Each get() returns a new task.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteAccountUseCase_Factory implements Factory<DeleteAccountTask> {
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<SchedulerProvider> schedulerProviderProvider;
    private Provider<AccountRepository> accountRepositoryProvider;
    private Provider<UserParamsBuilder> deleteAccountDataBuilderProvider;
    private Provider<ClearCacheFunction> clearCacheFunctionProvider;
    private Provider<MaskingFacade> errorReporterProvider;

    public DeleteAccountUseCase_Factory(
            Provider<TaskExecutor> taskExecutorProvider,
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<UserParamsBuilder> deleteAccountDataBuilderProvider,
            Provider<ClearCacheFunction> clearCacheFunctionProvider,
            Provider<MaskingFacade> errorReporterProvider) {
        this.taskExecutorProvider = taskExecutorProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.deleteAccountDataBuilderProvider = deleteAccountDataBuilderProvider;
        this.clearCacheFunctionProvider = clearCacheFunctionProvider;
        this.errorReporterProvider = errorReporterProvider;
    }

    /**
     * The parameters are typed as Object and cast, so a wrong argument type surfaces as
     * ClassCastException at run time, not at compile time. Only the ClearCacheFunction parameter
     * is typed.
     */
    public static DeleteAccountTask create(Object taskExecutor, Object schedulerProvider, Object accountRepository, Object userParamsBuilder, ClearCacheFunction clearCacheFunction) {
        return new DeleteAccountTask((TaskExecutor) taskExecutor, (SchedulerProvider) schedulerProvider, (AccountRepository) accountRepository, (UserParamsBuilder) userParamsBuilder, clearCacheFunction);
    }

    @Override
    public final DeleteAccountTask get() {
        DeleteAccountTask newInstance = create(this.taskExecutorProvider.get(), this.schedulerProviderProvider.get(), this.accountRepositoryProvider.get(), this.deleteAccountDataBuilderProvider.get(), this.clearCacheFunctionProvider.get());

        // Field injection follows construction. logMasker is therefore still unset while the
        // DeleteAccountTask constructor runs, and it holds the provider's value only after this
        // line returns.
        DeleteAccountUseCase_MembersInjector.injectMembers(newInstance, this.errorReporterProvider.get());

        return newInstance;
    }
}
