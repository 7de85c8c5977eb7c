/*
 * Finds the secondary owners of one IoT device. It reuses IotDeviceListTask's chain, then picks
 * the device whose iotId equals the deviceId set through setDeviceId and emits that device's owner
 * list.
 */
package com.ralrerix.ushersdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets a list of owners
 */
final class OwnerListTask extends RxTask<List<OwnerEntity>> {
    private final IotDeviceListTask iotSource;
    private String deviceId;

    public OwnerListTask(final TaskExecutor executor, final SchedulerProvider schedulerProvider,
                         final IotDeviceListTask iotStore) {

        super(executor, schedulerProvider);
        this.iotSource = iotStore;
    }

    /**
     * Set this before execute. The device id is read only when the device list arrives.
     */
    final OwnerListTask setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    private List<OwnerEntity> findOwners(List<IotDeviceEntity> devices) {

        for (IotDeviceEntity device : devices) {

            // The first matching device wins. A null owner list, or no match at all, yields a new
            // empty list, so the Single never emits null.
            if (device.getIotId().equals(deviceId)) {

                List<OwnerEntity> result = device.getSecondaryOwners();
                return result == null ? new ArrayList<>() : result;
            }
        }
        return new ArrayList<>();
    }


    @Override
    protected final io.reactivex.Single<List<OwnerEntity>> createObservable() {
        return this.iotSource.createObservable()
                .map(this::findOwners);
    }
}
