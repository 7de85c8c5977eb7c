/*
 * Requests a reset OTP for the recipient given to setRecipient and returns the Completable from
 * otpApi.
 */
package com.ralrerix.ushersdk;

final class RequestOtpTask extends UseCase {
    private final OtpRepository otpApi;
    private final RequestOtpDataFactory otpDataFactory;

    private String recipientValue;
    private RecipientType recipientType;

    public RequestOtpTask(final TaskExecutor taskExecutor, final SchedulerProvider schedulerProvider,
                          final OtpRepository otpApi, final RequestOtpDataFactory otpDataFactory) {
        super(taskExecutor, schedulerProvider);
        this.otpApi = otpApi;
        this.otpDataFactory = otpDataFactory;
    }

    @Override
    protected final io.reactivex.Completable createRequest() {
        // Unlike the fromCallable tasks, the data is built as soon as createRequest runs, so
        // setRecipient must come first and a factory exception is thrown from this method instead
        // of being emitted.
        final RequestOtpToResetPasswordData requestData = otpDataFactory.buildRequestOtpData(recipientValue, recipientType);
        return otpApi.requestResetOtp(requestData);
    }

    final RequestOtpTask setRecipient(final String recipientValue, final RecipientType recipientType) {
        this.recipientValue = recipientValue;
        this.recipientType = recipientType;
        return this;
    }
}
