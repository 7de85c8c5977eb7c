package com.ralrerix.ushersdk;

final class DisableBiometricsLoginUseCase extends UseCase {
    private final SessionManager sessionManager;

    DisableBiometricsLoginUseCase(TaskExecutor executor, SchedulerProvider scheduler, SessionManager sessionManager) {
        super(executor, scheduler);
        this.sessionManager = sessionManager;
    }

    @Override
    protected final io.reactivex.Completable createRequest() {
        return io.reactivex.Completable.fromAction(sessionManager::disableBiometricsLogin);
    }
}
