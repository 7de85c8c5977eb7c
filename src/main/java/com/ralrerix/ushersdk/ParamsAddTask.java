package com.ralrerix.ushersdk;

import java.util.Map;

/**
 * Despite the Add name, this sends the delink map built from firstKey and secondKey to
 * transferDeviceMap.
 */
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

    private e.b.d_2 submitParams(Map<String, Object> params) {
        return this.api.transferDeviceMap(params);
    }

    /**
     * The keys are passed to createDelinkMap in this order.
     */
    private Map<String, Object> loadParams() {
        return paramsLoader.createDelinkMap(firstKey, secondKey);
    }

    @Override
    protected final e.b.b_2 createRequest() {
        return e.b.t.c(this::loadParams).b(this::submitParams);
    }
}
