/*
 * Sends one request-access message: at subscription it builds the request data from requestMessage
 * and the session, then hands it to MessageService.requestAccess as a Completable.
 */
package com.ralrerix.ushersdk;

final class RequestAccessTask extends UseCase {
    private final MessageService requestAccessApi;
    private final RequestAccessDataFactory requestAccessDataFactory;

    private String requestMessage;

    RequestAccessTask(final TaskExecutor taskExecutor, final SchedulerProvider schedulerProvider,
                      final MessageService requestAccessApi, final RequestAccessDataFactory requestAccessDataFactory) {
        super(taskExecutor, schedulerProvider);
        this.requestAccessApi = requestAccessApi;
        this.requestAccessDataFactory = requestAccessDataFactory;
    }

    @Override
    protected final io.reactivex.Completable createRequest() {
        // Deferring the build with fromCallable turns a missing session, which the factory reports
        // as UsherException 10032, into an error of the returned Completable instead of a throw
        // from createRequest.
        return io.reactivex.Single.fromCallable(this::buildRequestAccessData)
                .flatMapCompletable(this::sendRequestAccess);
    }

    /**
     * Send request access.
     */
    private io.reactivex.CompletableSource sendRequestAccess(final RequestAccessData requestAccessData) {
        return requestAccessApi.requestAccess(requestAccessData);
    }

    /**
     * Construct request parameters.
     */
    private RequestAccessData buildRequestAccessData() {
        return requestAccessDataFactory.buildRequestAccessData(requestMessage);
    }
}
