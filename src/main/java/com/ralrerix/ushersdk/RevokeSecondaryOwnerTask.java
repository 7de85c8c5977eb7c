/*
 * Revokes a secondary owner: at subscription it builds the parameter map from the values given to
 * setRevoke and passes it to IotRepository.updateDeviceMap, whose Completable becomes the task's
 * result.
 */
package com.ralrerix.ushersdk;

import java.util.Map;

final class RevokeSecondaryOwnerTask extends UseCase {
    private final IotRepository iotApi;
    private final RevokeSecondaryOwnerParamsFactory revokeParamsFactory;
    private String iotId;
    private String revokeFrom;

    /**
     * Takes the scheduler first but passes the executor first to the superclass.
     */
    public RevokeSecondaryOwnerTask(final SchedulerProvider schedulerProvider, final TaskExecutor taskExecutor, final IotRepository iotApi, final RevokeSecondaryOwnerParamsFactory revokeParamsFactory) {
        super(taskExecutor, schedulerProvider);
        this.iotApi = iotApi;
        this.revokeParamsFactory = revokeParamsFactory;
    }

    /**
     * Set these before execute: the device to revoke and the secondary owner to revoke from it.
     */
    final RevokeSecondaryOwnerTask setRevoke(final String iotId, final String revokeFrom) {
        this.iotId = iotId;
        this.revokeFrom = revokeFrom;
        return this;
    }

    @Override
    protected final io.reactivex.Completable createRequest() {
        // Building inside fromCallable makes a missing session arrive as an error of the
        // Completable and reads iotId and revokeFrom at subscription, so setRevoke must run before
        // subscribing.
        return io.reactivex.Single.fromCallable(this::buildRevokeParams)
                .flatMapCompletable((params) -> revokeSecondaryOwner(params));
    }

    /**
     * Revoke secondary owner.
     */
    private io.reactivex.CompletableSource revokeSecondaryOwner(final Map<String, Object> params) {
        return iotApi.updateDeviceMap(params);
    }

    /**
     * Construct request parameters.
     */
    private Map<String, Object> buildRevokeParams() {
        return revokeParamsFactory.buildRevokeParams(iotId, revokeFrom);
    }
}
