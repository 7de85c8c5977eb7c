/*
 * Builds a device map from two keys through IotDelinkMapFactory and sends it with
 * IotRepository.transferDeviceMap. The keys are read when the request is subscribed, not when
 * setKeys is called, so setKeys must come before execute or the factory receives null.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

final class ParamsAddTask extends UseCase {
    private final IotRepository api;
    private final IotDelinkMapFactory paramsLoader;
    private String firstKey;
    private String secondKey;

    public ParamsAddTask(TaskExecutor executor, SchedulerProvider scheduler,
            IotRepository api, IotDelinkMapFactory paramsLoader) {
        super(executor, scheduler);
        this.api = api;
        this.paramsLoader = paramsLoader;
    }

    private io.reactivex.CompletableSource submitParams(Map<String, Object> params) {
        return this.api.transferDeviceMap(params);
    }

    private Map<String, Object> loadParams() {
        return paramsLoader.createDelinkMap(firstKey, secondKey);
    }

    /**
     * Set these before execute: firstKey is the vin and secondKey the partner2Id of the device.
     */
    final ParamsAddTask setKeys(String firstKey, String secondKey) {
        this.firstKey = firstKey;
        this.secondKey = secondKey;
        return this;
    }

    @Override
    protected final io.reactivex.Completable createRequest() {
        // fromCallable defers building the map until subscription, and an exception from the
        // factory becomes the Completable's error instead of being thrown to the caller.
        return io.reactivex.Single.fromCallable(this::loadParams).flatMapCompletable(this::submitParams);
    }
}
