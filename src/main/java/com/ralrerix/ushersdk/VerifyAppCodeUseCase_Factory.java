/*
 * Builds a new UserAppCodeTask on each get from a task executor, scheduler, AccountRepository and
 * an UsherSdk.SdkHolder object, which is separate from the static UsherSdk instance that SdkHolder
 * carries.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerifyAppCodeUseCase_Factory implements Factory<UserAppCodeTask> {
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<AccountRepository> accountRepositoryProvider;
    private Provider<UsherSdk.SdkHolder> sdkHolderProvider;

    @Override
    public UserAppCodeTask get() {
        return new UserAppCodeTask(
                taskExecutorProvider.get(),
                schedulerProvider.get(),
                accountRepositoryProvider.get(),
                sdkHolderProvider.get()
        );
    }
}
