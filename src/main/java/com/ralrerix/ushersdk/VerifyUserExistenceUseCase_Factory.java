/*
 * Builds a new UserIdBooleanRequest on each get with the same four dependencies, in the same
 * scheduler-first order, as VerifyUserExistenceAndGetPhoneNumberUseCase_Factory, so the two differ
 * only in the request type they create.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerifyUserExistenceUseCase_Factory
        implements Factory<UserIdBooleanRequest> {
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<AccountRepository> accountRepositoryProvider;
    private Provider<RequestParamsFactory> paramFactoryProvider;

    @Override
    public UserIdBooleanRequest get() {
        return new UserIdBooleanRequest(
                schedulerProvider.get(),
                taskExecutorProvider.get(), accountRepositoryProvider.get(),
                paramFactoryProvider.get()
        );
    }
}
