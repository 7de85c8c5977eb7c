/*
 * Runs a password change as one Completable. When params report not enabled, it first blocks on
 * the PasswordValidationTask with the confirm passwords. It then sends the change request built
 * from the passwords and confirm passwords, and finally runs the SignOutTask request. setParams
 * must be called before execute, because every step reads params when the chain runs. An error
 * from any step before sign-out resets the ReadyState and still propagates, so sign-out is
 * skipped.
 */
package com.ralrerix.ushersdk;

final class ChangePasswordTask extends UseCase {
    private final VerifyResultChecker validator;
    private final PasswordRepository repository;
    private final PasswordDataFactory requestBuilder;
    private final PasswordValidationTask sessionManager;
    private final SignOutTask signOutTask;
    private final ReadyState errorHandler;
    private ChangePasswordParam params;

    ChangePasswordTask(SchedulerProvider scheduler,
                       TaskExecutor errorMapper,
                       VerifyResultChecker validator,
                       PasswordRepository repository,
                       PasswordDataFactory requestBuilder,
                       PasswordValidationTask sessionManager,
                       SignOutTask signOutTask,
                       ReadyState errorHandler) {
        super(errorMapper, scheduler);
        this.validator = validator;
        this.repository = repository;
        this.requestBuilder = requestBuilder;
        this.sessionManager = sessionManager;
        this.signOutTask = signOutTask;
        this.errorHandler = errorHandler;
    }

    private void mapError(Throwable throwable) {
        errorHandler.reset();
    }

    private boolean isAccepted(PasswordBean result) {
        // True when the result reports the password changed or when the VerifyResultChecker
        // accepts it; createRequest then discards this boolean through ignoreElement.
        return (result.isPasswordChanged() || validator.validateResult(result));
    }

    private void clearSessionIfNeeded() {
        if (!params.isEnabled()) {
            // blockingAwait holds the subscribing thread until the validation observable finishes,
            // and it rethrows any error, which stops the chain before the change request.
            sessionManager.setCharacters(params.getConfirmPasswords()).createObservable().ignoreElement().blockingAwait();
        }
    }

    private io.reactivex.Completable signOut() {
        return signOutTask.createRequest();
    }

    private io.reactivex.Single<PasswordBean> sendChangePassword() {
        return repository.changePassword(requestBuilder.createPasswordData(params.getPasswords(), params.getConfirmPasswords()));
    }

    final ChangePasswordTask setParams(ChangePasswordParam params) {
        this.params = params;
        return this;
    }

    @Override
    protected final io.reactivex.Completable createRequest() {
        return io.reactivex.Completable.fromAction(this::clearSessionIfNeeded)
                .andThen(io.reactivex.Single.defer(this::sendChangePassword))
                .map(this::isAccepted)
                .doOnError(this::mapError).ignoreElement()
                .andThen(io.reactivex.Completable.defer(this::signOut));
    }
}
