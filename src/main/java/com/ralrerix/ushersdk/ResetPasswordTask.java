/*
 * Resets the password in one chain: it checks the parameters, optionally validates the new
 * characters, builds the request, calls PasswordRepository.resetPassword and checks the returned
 * PasswordBean. Any error along the way triggers sessionClearer.reset() before it reaches the
 * subscriber. setResetParam must be called before subscribing, as each step reads resetParam.
 */
package com.ralrerix.ushersdk;

final class ResetPasswordTask extends UseCase {
    private final ResetPasswordDataFactory resetDataFactory;
    private final PasswordValidationTask accountApi;
    private final VerifyResultChecker resultChecker;
    private final PasswordRepository resetPasswordApi;
    private final ErrorMessageProvider stringResolver;
    private final ReadyState sessionClearer;

    private ResetPasswordParam resetParam;

    ResetPasswordTask(final TaskExecutor taskExecutor, final SchedulerProvider schedulerProvider,
                      final PasswordValidationTask accountApi, final ResetPasswordDataFactory resetDataFactory,
                      final VerifyResultChecker resultChecker, final PasswordRepository resetPasswordApi, final ErrorMessageProvider stringResolver, ReadyState sessionClearer) {
        super(taskExecutor, schedulerProvider);
        this.accountApi = accountApi;
        this.resetPasswordApi = resetPasswordApi;
        this.resetDataFactory = resetDataFactory;
        this.resultChecker = resultChecker;
        this.stringResolver = stringResolver;
        this.sessionClearer = sessionClearer;
    }

    @Override
    protected final io.reactivex.Completable createRequest() {
        // doOnError only observes the failure, so the error still propagates after reset();
        // ignoreElement drops the boolean from isResultOk, so completion means only that no step
        // threw.
        return io.reactivex.Single.fromCallable(this::prepareResetData)
                .flatMap(this::resetPassword)
                .map(this::isResultOk)
                .doOnError((t) -> mapError(t))
                .ignoreElement();
    }

    /**
     * Reset user password.
     */
    private io.reactivex.Single<PasswordBean> resetPassword(final ResetPasswordData resetData) {
        return resetPasswordApi.resetPassword(resetData);
    }

    /**
     * Verify target error code for reset password.
     */
    private boolean isResultOk(final PasswordBean passwordBean) {
        // validateResult is consulted only when isPasswordChanged() is false.
        return passwordBean.isPasswordChanged() || resultChecker.validateResult(passwordBean);
    }

    /**
     * Prepare reset password data.
     *
     * @return Reset password data.
     * @throws UsherException When password is missing.
     */
    private ResetPasswordData prepareResetData() {
        // getPassword() is the value later sent as sessionId, so a null one stops the reset with
        // code 10029 before any network call.
        if (resetParam.getPassword() == null) {
            throw new UsherException(10029, this.stringResolver.getMessage(10029));
        }

        // blockingAwait runs the validation on the current thread inside fromCallable; its failure
        // is rethrown here and fails the whole chain before the reset data is built.
        if (!resetParam.isPasswordReset()) {
            accountApi
                    .setCharacters(resetParam.getCharacters())
                    .createObservable()
                    .ignoreElement()
                    .blockingAwait();
        }

        return resetDataFactory.buildResetPasswordData(resetParam);
    }

    final ResetPasswordTask setResetParam(final ResetPasswordParam resetParam) {
        this.resetParam = resetParam;
        return this;
    }

    private void mapError(Throwable t) {
        this.sessionClearer.reset();
    }
}
