/*
 * Signs a user in. It builds SignInData from the stored parameter, calls AccountRepository, saves
 * the returned session with the stay-signed-in choice, and then runs the session-clearing task. On
 * failure, the ReadyState is reset and the error passes on to the subscriber.
 */
package com.ralrerix.ushersdk;

final class SignInTask extends UseCase {
    private final AccountRepository userApi;
    private final SignInDataFactory dataFactory;
    private final SessionManager sessionManager;
    private final UserTask sessionClearer;
    private final ReadyState errorHandler;
    private SignInParam param;
    /**
     * Must be assigned before subscription, because signIn uses it to mask the user id in the log.
     */
    MaskingFacade userMessages;

    public SignInTask(TaskExecutor executor, SignInDataFactory dataFactory,
                      SchedulerProvider scheduler, AccountRepository userApi, SessionManager sessionManager,
                      UserTask sessionClearer, ReadyState errorHandler) {
        super(executor, scheduler);
        this.dataFactory = dataFactory;
        this.userApi = userApi;
        this.sessionManager = sessionManager;
        this.sessionClearer = sessionClearer;
        this.errorHandler = errorHandler;
    }

    public SignInTask setParam(SignInParam param) {
        this.param = param;
        return this;
    }

    @Override
    protected io.reactivex.Completable createRequest() {
        // A failure in any earlier stage skips the trailing step. defer builds that step's source
        // only after sign-in has succeeded and the session has been saved.
        return io.reactivex.Single
            .fromCallable(this::createData)
            .flatMap(this::signIn)
            .doOnSuccess(this::onSignInSucceeded)
            .doOnError(this::mapError)
            .ignoreElement()
            .andThen(io.reactivex.Completable.defer(this::clearSession));
    }

    private io.reactivex.SingleSource<SessionBean> signIn(SignInData data) {
        timber.log.Timber.i("Sign in for user " + userMessages.maskField("userId", data.getUserId()));
        return userApi.signIn(data);
    }

    private void onSignInSucceeded(SessionBean result) {
        timber.log.Timber.d("Sign in succeed, refresh sign in status");
        sessionManager.saveSession(result, param.getStaySignedIn());
    }

    private void mapError(Throwable throwable) {
        timber.log.Timber.d("Sign in failed");
        errorHandler.reset();
    }

    private io.reactivex.Completable clearSession() {
        return sessionClearer.createObservable().ignoreElement();
    }

    private SignInData createData() {
        // setParam must be called before subscription, because fromCallable reads param at that
        // moment.
        return dataFactory.createSignInData(param.getUserId(), param.getPassword());
    }
}
