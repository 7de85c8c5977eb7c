package com.ralrerix.ushersdk;

import java.util.Map;

/**
 * Task to handle OTP verification
 */
final class OtpVerifyTask extends RxTask<String> {
    /**
     * Service to create otp verification params
     */
    private final OtpVerifyParamFactory verifyService;

    /**
     * Service to send requests
     */
    private final OtpRepository gateway;

    /**
     * Service to get the verification code
     */
    private final OtpSessionCache paramSigner;

    /**
     * Task that is run after a successful primary request
     */
    private final UserFetchTask sessionHolder;

    /**
     * The params that needed for verification
     */
    private OtpVerifyParam verifyParam;

    /**
     * creates an instance of the class from dependency injection
     *
     * @param verifyService serivce that generate custom params
     * @param executor      task executor
     * @param scheduler     scheduler provider
     */
    OtpVerifyTask(OtpVerifyParamFactory verifyService, TaskExecutor executor,
                  SchedulerProvider scheduler, OtpRepository gateway,
                  OtpSessionCache paramSigner, UserFetchTask sessionHolder) {
        super(executor, scheduler);
        this.verifyService = verifyService;
        this.gateway = gateway;
        this.paramSigner = paramSigner;
        this.sessionHolder = sessionHolder;
    }

    /**
     * Send the verification request
     *
     * @param param the built param
     */
    private io.reactivex.SingleSource<String> requestPrimary(Map<String, Object> param) {
        return gateway.verifyOtpCode(param);
    }

    /**
     * runs the session holder's task once the primary request succeeded
     */
    private void clearSession(String result) {
        // The result string is not read. Only the session holder's task is started.
        sessionHolder.createObservable().blockingGet();
    }

    /**
     * Send the request for the second and third purposes
     *
     * @param param the built param
     * @return the response
     */
    private io.reactivex.SingleSource<String> requestSecondary(Map<String, Object> param) {
        return gateway.requestOtpByMap(param);
    }

    /**
     * Send the request for the first purpose
     *
     * @param param the built param
     * @return the response
     */
    private io.reactivex.SingleSource<String> requestTertiary(Map<String, Object> param) {
        return gateway.updateOtpMap(param);
    }

    /**
     * builds the params needed for verification
     */
    private Map<String, Object> buildParams() {
        // Both arguments are derived from verifyParam, so the OTP is looked up for the same param
        // that is sent.
        Map<String, Object> verifyParams =
                verifyService
                        .buildVerifyParams(verifyParam, paramSigner.getOtp(verifyParam));
        return verifyParams;
    }

    /**
     * sets the verify param
     *
     * @param param to be used for verification
     */
    final OtpVerifyTask withVerifyParam(OtpVerifyParam param) {
        // Nothing clears this param afterwards. A reused task keeps the last param until it is
        // replaced.
        verifyParam = param;
        return this;
    }

    /**
     * creates an observable
     *
     * @return an observable with the response
     */
    @Override
    protected final io.reactivex.Single<String> createObservable() {
        // The result of otpPurposeMap, looked up by the purpose's ordinal, picks the request.
        // Value 1 goes to updateOtpMap, 2 and 3 go to requestOtpByMap, and every other value goes
        // to verifyOtpCode. verifyParam must be set through withVerifyParam before this runs, or
        // getPurpose() throws NullPointerException.
        switch (AccountRepository.otpPurposeMap[verifyParam.getPurpose().ordinal()]) {
            case 1:
                return io.reactivex.Single.fromCallable(this::buildParams)
                        .flatMap(this::requestTertiary);
            case 2:
            case 3:
                return io.reactivex.Single.fromCallable(this::buildParams)
                        .flatMap(this::requestSecondary);
            default:
                // Only this branch hands the result to clearSession. The other purposes never
                // touch the session holder.
                return io.reactivex.Single.fromCallable(this::buildParams)
                        .flatMap(this::requestPrimary)
                        .doOnSuccess(this::clearSession);

        }

    }
}
