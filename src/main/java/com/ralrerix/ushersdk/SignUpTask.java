/*
 * Registers an account. Unless the parameter asks for sign-in after sign-up, it first runs the
 * password-validation task and waits for it. It then builds SignUpData and calls
 * AccountRepository. Any failure resets the ReadyState before reaching the subscriber.
 */
package com.ralrerix.ushersdk;

final class SignUpTask extends UseCase {
    private final SignUpDataFactory dataFactory;
    private final PasswordValidationTask otpRequester;
    private final AccountRepository userApi;
    private final ReadyState errorHandler;


    private SignUpParam param;

    SignUpTask(TaskExecutor executor, SchedulerProvider scheduler,
               SignUpDataFactory dataFactory, AccountRepository userApi,
               PasswordValidationTask otpRequester,
               ReadyState errorHandler) {
        super(executor, scheduler);
        this.dataFactory = dataFactory;
        this.userApi = userApi;
        this.otpRequester = otpRequester;
        this.errorHandler = errorHandler;
    }

    public SignUpTask setParam(SignUpParam params) {
        this.param = params;
        return this;
    }

    @Override
    protected io.reactivex.Completable createRequest() {
        // The steps run strictly in order: the blocking OTP step, then data building, then the
        // request. An error in any step skips the later ones and reaches doOnError.
        return io.reactivex.Completable.fromAction(this::requestOtp)
            .andThen(io.reactivex.Single.fromCallable(this::createData))
            .flatMapCompletable(this::signUp)
            .doOnError(this::mapError);
    }

    private io.reactivex.CompletableSource signUp(SignUpData data) {
        return userApi.signUp(data);
    }

    private void mapError(Throwable throwable) {
        errorHandler.reset();
    }

    private void requestOtp() {
        // When sign-in after sign-up is requested, the validation call is skipped entirely.
        if (param.isSignInAfterSignUp()) return;

        // blockingAwait waits on the calling thread and rethrows any failure, which fromAction
        // turns into the chain's error.
        otpRequester.setCharacters(param.getCaptchaCharacters()).createObservable().ignoreElement().blockingAwait();
    }

    private SignUpData createData() {
        return dataFactory.createSignUpData(param);
    }
}
