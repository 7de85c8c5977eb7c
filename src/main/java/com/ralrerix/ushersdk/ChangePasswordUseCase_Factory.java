/*
 * Produces ChangePasswordTask objects. Each get call asks each of eight providers for one
 * dependency and passes the results to the task constructor in a fixed order. The providers are
 * assigned once, in the constructor, and nothing else writes them.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordUseCase_Factory implements Factory<ChangePasswordTask> {
    /**
     * These fields are not final, yet only the constructor assigns them.
     */
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<VerifyResultChecker> verifyResultCheckerProvider;
    private Provider<PasswordRepository> passwordRepositoryProvider;
    private Provider<PasswordDataFactory> passwordDataFactoryProvider;
    private Provider<PasswordValidationTask> passwordValidationTaskProvider;
    /**
     * This sign-out provider supplies a SignOutTask.
     */
    private Provider<SignOutTask> signOutTaskProvider;
    private Provider<ReadyState> readyStateProvider;

    /**
     * Every provider here has a distinct type parameter, so passing them in the wrong order fails
     * to compile rather than silently mixing dependencies.
     */
    public ChangePasswordUseCase_Factory(
            Provider<SchedulerProvider> schedulerProvider,
            Provider<TaskExecutor> taskExecutorProvider,
            Provider<VerifyResultChecker> verifyResultCheckerProvider,
            Provider<PasswordRepository> passwordRepositoryProvider,
            Provider<PasswordDataFactory> passwordDataFactoryProvider,
            Provider<PasswordValidationTask> passwordValidationTaskProvider,
            Provider<SignOutTask> signOutTaskProvider,
            Provider<ReadyState> readyStateProvider) {
        this.schedulerProvider = schedulerProvider;
        this.taskExecutorProvider = taskExecutorProvider;
        this.verifyResultCheckerProvider = verifyResultCheckerProvider;
        this.passwordRepositoryProvider = passwordRepositoryProvider;
        this.passwordDataFactoryProvider = passwordDataFactoryProvider;
        this.passwordValidationTaskProvider = passwordValidationTaskProvider;
        this.signOutTaskProvider = signOutTaskProvider;
        this.readyStateProvider = readyStateProvider;
    }

    @Override
    public final ChangePasswordTask get() {
        // Builds a new task per call without caching. Whether two tasks share a scheduler,
        // repository or sign-out task depends only on what each provider returns.
        return new ChangePasswordTask(
                this.schedulerProvider.get(),
                this.taskExecutorProvider.get(),
                this.verifyResultCheckerProvider.get(),
                this.passwordRepositoryProvider.get(),
                this.passwordDataFactoryProvider.get(),
                this.passwordValidationTaskProvider.get(),
                this.signOutTaskProvider.get(),
                this.readyStateProvider.get()
        );
    }
}
