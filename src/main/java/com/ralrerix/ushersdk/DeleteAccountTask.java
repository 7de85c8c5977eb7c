/*
 * Deletes the signed-in account. On subscription it builds the user parameter map from the
 * session, submits it to AccountRepository, and clears the cache only after the submission
 * completes.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

final class DeleteAccountTask extends UseCase {
    private final UserParamsBuilder paramsBuilder;
    private final AccountRepository deleteApi;
    private final ClearCacheFunction cacheClearer;
    public MaskingFacade logMasker;

    DeleteAccountTask(TaskExecutor executor, SchedulerProvider scheduler,
            AccountRepository deleteApi,
            UserParamsBuilder paramsBuilder, ClearCacheFunction cacheClearer) {
        super(executor, scheduler);
        this.deleteApi = deleteApi;
        this.paramsBuilder = paramsBuilder;
        this.cacheClearer = cacheClearer;
    }

    private io.reactivex.CompletableSource deleteAccount(Map<String, Object> params) {
        // Logs the userId through the MaskingFacade, so logMasker must be assigned and the map
        // must hold a non-null userId entry before the request runs.
        timber.log.Timber.d("Delete accout for user " + this.logMasker.maskField("userId",
                params.get("userId").toString()));
        return this.deleteApi.submitFields(params);
    }

    private Map<String, Object> loadParams() {
        return this.paramsBuilder.buildParams();
    }

    private void clearCache() {
        cacheClearer.clearCache();
    }

    @Override
    protected final io.reactivex.Completable createRequest() {
        // If building the params throws, for example with no stored session, the error ends the
        // chain before any request or cache clearing.
        return io.reactivex.Single.fromCallable(this::loadParams)
                .flatMapCompletable(this::deleteAccount)
                .doOnComplete(this::clearCache);

    }
}
