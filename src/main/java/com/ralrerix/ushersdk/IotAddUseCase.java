/*
 * Use case that adds an IoT device and then runs the device list task once the add completes.
 * withParam must be called before the request is subscribed, because the add data is built from
 * the stored param at subscription time.
 */
package com.ralrerix.ushersdk;

final class IotAddUseCase extends UseCase {
    private IotParam param;
    private final IotRepository iotService;
    private final IotDeviceListTask sessionProvider;
    private final IotAddDataFactory iotDataBuilder;

    public IotAddUseCase(
            final TaskExecutor executor,
            final SchedulerProvider schedulerProvider,
            final IotRepository iotService,
            final IotDeviceListTask sessionProvider,
            final IotAddDataFactory iotDataBuilder) {
        super(executor, schedulerProvider);
        this.iotService = iotService;
        this.sessionProvider = sessionProvider;
        this.iotDataBuilder = iotDataBuilder;
    }

    final IotAddUseCase withParam(final IotParam param) {
        this.param = param;
        return this;
    }

    @Override
    protected final io.reactivex.Completable createRequest() {
        // fromCallable builds the data lazily, and defer holds back createObservable until the add
        // has completed, so an add error skips it. The value the list task emits is discarded.
        return io.reactivex.Single.fromCallable(this::buildIotAddData)
                .flatMapCompletable(this::addIot)
                .andThen(io.reactivex.Completable.defer(this::clearSession));
    }

    private io.reactivex.CompletableSource addIot(IotAddData iotAddData) {
        return iotService.addDevice(iotAddData);
    }

    private IotAddData buildIotAddData() {
        return iotDataBuilder.createIotAddData(param);
    }

    private io.reactivex.Completable clearSession() {
        return sessionProvider.createObservable().ignoreElement();
    }
}
