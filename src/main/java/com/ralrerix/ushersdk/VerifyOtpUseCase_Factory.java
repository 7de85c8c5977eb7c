/*
 * Builds a new OtpVerifyTask on each get from six provider values. The parameter factory comes
 * first, then executor, scheduler, repository, session cache and user fetch task, an order that
 * differs from the other task factories and must match OtpVerifyTask's constructor.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerifyOtpUseCase_Factory implements Factory<OtpVerifyTask> {
    private Provider<OtpVerifyParamFactory> paramFactoryProvider;
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<OtpRepository> repositoryProvider;
    private Provider<OtpSessionCache> sessionCacheProvider;
    private Provider<UserFetchTask> userFetchTaskProvider;

    @Override
    public OtpVerifyTask get() {
        return new OtpVerifyTask(
                paramFactoryProvider.get(),
                taskExecutorProvider.get(), schedulerProvider.get(),
                repositoryProvider.get(), sessionCacheProvider.get(),
                userFetchTaskProvider.get()
        );
    }
}
