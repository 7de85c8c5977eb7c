/*
 * Two steps run at subscription: the map is built for the current lookupKey, then submitted.
 * setLookupKey must be called before execute, otherwise the builder receives null.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

/**
 * Despite the Save name, this posts the map built for lookupKey through
 * InviteService.sendInvite.
 */
final class ParamsSaveTask extends UseCase {
    private final InviteService api;
    private final MessageDeleteMapBuilder paramsStore;
    private String lookupKey;

    ParamsSaveTask(SchedulerProvider scheduler, TaskExecutor executor,
            InviteService api, MessageDeleteMapBuilder paramsStore) {
        super(executor, scheduler);
        this.api = api;
        this.paramsStore = paramsStore;
    }

    private io.reactivex.CompletableSource submitParams(Map<String, Object> params) {
        return api.sendInvite(params);
    }

    private Map<String, Object> loadParams() {
        return paramsStore.buildMessageParams(lookupKey);
    }

    final ParamsSaveTask setLookupKey(String lookupKey) {
        this.lookupKey = lookupKey;
        return this;
    }

    @Override
    protected final io.reactivex.Completable createRequest() {
        // Any exception from building the map becomes the error of the returned Completable, and
        // submission is then skipped.
        return io.reactivex.Single.fromCallable(this::loadParams).flatMapCompletable(this::submitParams);
    }
}
