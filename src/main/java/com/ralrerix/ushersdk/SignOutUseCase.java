package com.ralrerix.ushersdk;

final class SignOutUseCase extends UseCase {
    private final AccountRepository userApi;
    private final SignOutDataFactory dataFactory;
    private final ClearCacheFunction clearCacheFunction;
    /**
     * Must be assigned before subscription, because signOut uses it to mask the user id in the
     * log.
     */
    public MaskingFacade userMessages;

    SignOutUseCase(TaskExecutor executor, SchedulerProvider scheduler,
                 AccountRepository userApi,
                 SignOutDataFactory dataFactory,
                 ClearCacheFunction clearCacheFunction) {
        super(executor, scheduler);
        this.userApi = userApi;
        this.dataFactory = dataFactory;
        this.clearCacheFunction = clearCacheFunction;
    }

    @Override
    protected io.reactivex.Completable createRequest() {
        // onErrorComplete turns every failure into completion, including a missing session (10032)
        // and a failed request. The cache is therefore cleared and the caller sees success in
        // every case.
        return io.reactivex.Single.fromCallable(this::createData)
            .flatMapCompletable(this::signOut)
            .onErrorComplete()
            .doOnComplete(this::clearCache);
    }

    private io.reactivex.CompletableSource signOut(SignOutData data) {
        timber.log.Timber.i("UserId " + userMessages.maskField("userId", data.getUserId()) + " userIdType " + data.getUserIdType());
        return userApi.signOut(data);
    }

    private SignOutData createData() {
        return dataFactory.createSignOutData();
    }

    private void clearCache() {
        clearCacheFunction.clearCache();
    }
}
