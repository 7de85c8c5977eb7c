/*
 * Builds a new PasswordValidationTask on each get from four provider values, taken in constructor
 * order: task executor, scheduler, password validator and policy task.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ValidatePasswordUseCase_Factory
        implements Factory<PasswordValidationTask> {

    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<PasswordValidator> validatorProvider;
    private Provider<PasswordPolicyTask> policyTaskProvider;

    @Override
    public PasswordValidationTask get() {
        return new PasswordValidationTask(
                taskExecutorProvider.get(), schedulerProvider.get(),
                validatorProvider.get(), policyTaskProvider.get()
        );
    }
}
