/*
 * Supplies the FingerprintVerifyTask obtained through enabling(), building a new base task on each
 * request.
 */
package com.ralrerix.ushersdk;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Five providers are read once per get(), in the order the FingerprintVerifyTask
 * constructor expects, ending with FingerprintVerifier and ErrorMessageProvider.
 */
public final class EnableBiometricsLoginUseCase_Factory implements Factory<FingerprintVerifyTask> {
    private Provider<TaskExecutor> taskExecutorProvider;
    private Provider<SchedulerProvider> schedulerProviderProvider;
    private Provider<SessionManager> sessionManagerProvider;
    private Provider<FingerprintVerifier> fingerprintVerifierProvider;
    private Provider<ErrorMessageProvider> errorMessageLocalizerProvider;

    /**
     * The factory returns whatever enabling() returns on the new task, which need not be the
     * constructed object itself. Any change to enabling() therefore changes what callers receive.
     */
    @Override
    public final FingerprintVerifyTask get() {
        return new FingerprintVerifyTask(this.taskExecutorProvider.get(),
                this.schedulerProviderProvider.get(),
                this.sessionManagerProvider.get(),
                this.fingerprintVerifierProvider.get(),
                this.errorMessageLocalizerProvider.get()).enabling();
    }
}
