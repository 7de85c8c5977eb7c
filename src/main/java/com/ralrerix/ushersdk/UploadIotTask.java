/*
 * Sends a device update. The stored ids go through IotDataFactory, and the data is posted via
 * IotRepository.updateDevice as one Completable.
 */
package com.ralrerix.ushersdk;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

final class UploadIotTask extends UseCase {
    private final IotRepository iotService;
    private final IotDataFactory iotFactory;
    private String iotId;
    private String ownerId;

    public UploadIotTask(
            TaskExecutor taskExecutor,
            SchedulerProvider schedulerProvider,
            IotRepository iotService,
            IotDataFactory iotFactory
    ) {
        super(taskExecutor, schedulerProvider);
        this.iotService = iotService;
        this.iotFactory = iotFactory;
    }

    /**
     * Set these before execute. IotDataFactory sends ownerId as the device's iotId and iotId as
     * its iotName.
     */
    final UploadIotTask setIot(String ownerId, String iotId) {
        this.ownerId = ownerId;
        this.iotId = iotId;
        return this;
    }

    @Override
    protected final Completable createRequest() {
        return Single.fromCallable(this::loadIotData)
                .flatMapCompletable(this::sendIotData);
    }

    private CompletableSource sendIotData(IotData data) {
        return iotService.updateDevice(data);
    }

    private IotData loadIotData() {
        // Arguments keep setIot's order, ownerId then iotId; swapping them changes which value the
        // factory treats as which. This runs at subscription, so setIot must be called first.
        return iotFactory.createIotData(ownerId, iotId);
    }
}
