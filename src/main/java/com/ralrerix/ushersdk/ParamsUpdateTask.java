/*
 * Builds a device data map for lookupKey with IotDataMapFactory and passes it to
 * IotRepository.deleteDevice, both at subscription time. lookupKey stays null until setLookupKey
 * is called, so that call belongs before execute.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

final class ParamsUpdateTask extends UseCase {
    private final IotRepository api;
    private final IotDataMapFactory paramsLoader;
    private String lookupKey;

    public ParamsUpdateTask(TaskExecutor executor, SchedulerProvider scheduler,
            IotRepository api, IotDataMapFactory paramsLoader) {
        super(executor, scheduler);
        this.api = api;
        this.paramsLoader = paramsLoader;
    }

    private io.reactivex.CompletableSource submitParams(Map<String, Object> params) {
        return api.deleteDevice(params);
    }

    private Map<String, Object> loadParams() {
        return paramsLoader.createIotDataMap(lookupKey);
    }

    final ParamsUpdateTask setLookupKey(String lookupKey) {
        this.lookupKey = lookupKey;
        return this;
    }

    @Override
    protected final io.reactivex.Completable createRequest() {
        // A failure while building the map skips deleteDevice and surfaces as the Completable's
        // error.
        return io.reactivex.Single.fromCallable(this::loadParams).flatMapCompletable(this::submitParams);
    }
}
