/*
 * Sends an IoT ownership transfer. The stored device and owner ids go through
 * TransferIotOwnershipFactory, and the result is posted via IotRepository as one Completable.
 */
package com.ralrerix.ushersdk;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

final class TransferIotOwnershipTask extends UseCase {
    private final IotRepository transferService;
    private final TransferIotOwnershipFactory dataFactory;

    private String iotId;
    private String newOwnerId;

    /**
     * Takes the scheduler provider first but passes arguments to the superclass in executor,
     * scheduler order.
     */
    public TransferIotOwnershipTask(
            SchedulerProvider schedulerProvider,
            TaskExecutor taskExecutor,
            IotRepository transferService,
            TransferIotOwnershipFactory dataFactory
    ) {
        super(taskExecutor, schedulerProvider);
        this.transferService = transferService;
        this.dataFactory = dataFactory;
    }

    /**
     * Set these before execute: the device to transfer and its new owner.
     */
    final TransferIotOwnershipTask setTransfer(String iotId, String newOwnerId) {
        this.iotId = iotId;
        this.newOwnerId = newOwnerId;
        return this;
    }

    @Override
    protected final Completable createRequest() {
        // Building waits until subscription, so setTransfer must be called first. A missing
        // session surfaces as the Completable's error rather than a thrown exception.
        return Single.fromCallable(this::createTransferData)
                .flatMapCompletable(this::sendTransfer);
    }

    private CompletableSource sendTransfer(TransferIotOwnershipData data) {
        return transferService.transferOwnership(data);
    }

    private TransferIotOwnershipData createTransferData() {
        return dataFactory.buildTransferData(iotId, newOwnerId);
    }
}
