/*
 * Fetches the IoT device list. IotParamsBuilder builds the request map at subscription, and the
 * map goes to the repository's getDevices Single, whose list is emitted. Because building happens
 * inside fromCallable, a missing session surfaces as the builder's UsherException on the error
 * path.
 */
package com.ralrerix.ushersdk;

import java.util.List;
import java.util.Map;

/**
 * Gets IoT device list
 */
final class IotDeviceListTask extends RxTask<List<IotDeviceEntity>> {
    private final IotRepository iotSource;
    private final IotParamsBuilder paramsBuilder;

    public IotDeviceListTask(final TaskExecutor executor, final SchedulerProvider schedulerProvider,
                             final IotRepository iotStore, final IotParamsBuilder paramsBuilder) {

        super(executor, schedulerProvider);
        this.iotSource = iotStore;
        this.paramsBuilder = paramsBuilder;
    }

    private io.reactivex.SingleSource<List<IotDeviceEntity>> fetchIotDevices(Map<String, Object> params) {
        return iotSource.getDevices(params);
    }

    private Map<String, Object> buildParams() {
        return paramsBuilder.buildParams();
    }

    /**
     * OwnerListTask also calls this directly to reuse the chain.
     */
    @Override
    protected final io.reactivex.Single<List<IotDeviceEntity>> createObservable() {
        return io.reactivex.Single.fromCallable(this::buildParams)
                .flatMap((Map<String, Object> params) -> fetchIotDevices(params));
    }
}
