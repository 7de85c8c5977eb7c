/*
 * Sends one OTP request whose server call is chosen from the purpose in the stored
 * OtpRequestParam. The request data is built lazily at subscription, but the choice of call is
 * made as soon as createRequest runs, so setRequestParam must be called before that.
 */
package com.ralrerix.ushersdk;

final class OtpRequestTask extends UseCase {
    private final OtpRequestFactory otpRequestDataFactory;
    private final OtpRepository otpApi;
    private OtpRequestParam requestParam;

    OtpRequestTask(final OtpRequestFactory otpRequestDataFactory, final TaskExecutor taskExecutor, final SchedulerProvider schedulerProvider,
                   final OtpRepository otpApi) {
        super(taskExecutor, schedulerProvider);
        this.otpRequestDataFactory = otpRequestDataFactory;
        this.otpApi = otpApi;
    }

    @Override
    protected final io.reactivex.Completable createRequest() {
        // The purposeOrdinals table maps the purpose's ordinal to a case number: 1 goes to
        // confirmOtp, 2 to resendOtp, and any other value to sendOtp. A null requestParam or
        // purpose throws here directly, not as an Rx error.
        switch (FingerprintHelper.purposeOrdinals[requestParam.getPurpose().ordinal()]) {
            case 1:
                return io.reactivex.Single.fromCallable(this::buildOtpRequestData)
                        .flatMapCompletable(this::verifyOtp);

            case 2:
                return io.reactivex.Single.fromCallable(this::buildOtpRequestData)
                        .flatMapCompletable(this::sendRegistrationOtp);

            default:
                return io.reactivex.Single.fromCallable(this::buildOtpRequestData)
                        .flatMapCompletable(this::sendOtp);
        }
    }

    /**
     * Send OTP.
     */
    private io.reactivex.CompletableSource sendOtp(final OtpRequestData otpRequestData) {
        return otpApi.sendOtp(otpRequestData);
    }

    /**
     * Send registration OTP.
     */
    private io.reactivex.CompletableSource sendRegistrationOtp(final OtpRequestData otpRequestData) {
        return otpApi.resendOtp(otpRequestData);
    }

    /**
     * Verify OTP.
     */
    private io.reactivex.CompletableSource verifyOtp(final OtpRequestData otpRequestData) {
        return otpApi.confirmOtp(otpRequestData);
    }

    /**
     * Build OTP request parameters.
     */
    private OtpRequestData buildOtpRequestData() {
        return otpRequestDataFactory.createOtpRequest(requestParam);
    }

    /**
     * Returns this for chaining; the param is read again later when the request data is built.
     */
    final OtpRequestTask setRequestParam(final OtpRequestParam requestParam) {
        this.requestParam = requestParam;
        return this;
    }
}
