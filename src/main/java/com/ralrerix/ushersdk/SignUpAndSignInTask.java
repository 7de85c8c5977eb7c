/*
 * Registers an account and then signs in with the same details. It runs SignUpTask and SignInTask
 * in sequence, with parameters derived from one SignUpAndSignInParam.
 */
package com.ralrerix.ushersdk;

final class SignUpAndSignInTask extends UseCase {
    private SignUpAndSignInParam param;
    private final SignUpTask signUpTask;
    private final SignInTask signInTask;

    SignUpAndSignInTask(TaskExecutor executor, SchedulerProvider scheduler, SignInTask signInTask,
                        SignUpTask signUpTask) {
        super(executor, scheduler);
        this.signInTask = signInTask;
        this.signUpTask = signUpTask;
    }

    SignUpAndSignInTask setParam(SignUpAndSignInParam param) {
        this.param = param;
        return this;
    }

    @Override
    protected io.reactivex.Completable createRequest() {
        // The sign-up runs blocking inside fromAction on the subscribing thread; if it fails, the
        // error ends the chain and sign-in never starts. defer delays building the sign-in request
        // until sign-up has finished.
        return io.reactivex.Completable.fromAction(this::signUp)
            .andThen(io.reactivex.Completable.defer(this::signIn));
    }

    private void signUp() {
        signUpTask.setParam(param.getSignUpParam()).createRequest().blockingAwait();
    }

    private io.reactivex.CompletableSource signIn() {
        SignUpParam signUpParam = param.getSignUpParam();

        // The sign-up email goes into the password slot of SignInParam and the captcha characters
        // into its characters slot. Staying signed in follows isAutoSignIn.
        return signInTask
            .setParam(
                SignInParam.builder()
                    .setPassword(signUpParam.getEmail())
                    .setCharacters(signUpParam.getCaptchaCharacters())
                    .setStaySignedIn(param.isAutoSignIn())
                    .build()
            )
            .createRequest();
    }
}
