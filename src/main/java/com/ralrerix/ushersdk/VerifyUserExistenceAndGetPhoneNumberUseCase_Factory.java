/*
 * Builds a new UserIdRequest on each get, passing the scheduler before the task executor, the
 * reverse of ValidatePasswordUseCase_Factory and VerifyAppCodeUseCase_Factory, followed by
 * AccountRepository and RequestParamsFactory.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerifyUserExistenceAndGetPhoneNumberUseCase_Factory
        implements Factory<UserIdRequest> {
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<AccountRepository> accountRepositoryProvider;
    private Provider<RequestParamsFactory> paramFactoryProvider;

    @Override
    public UserIdRequest get() {
        return new UserIdRequest(
                schedulerProvider.get(),
                taskExecutorProvider.get(), accountRepositoryProvider.get(),
                paramFactoryProvider.get()
        );
    }
}
